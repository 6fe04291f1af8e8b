/*
 * Inflates the options layout into the base dialog's container, styles the first wheel and hides
 * the other two, so only one column is shown. setPicker installs an adapter over the caller's list
 * and puts the wheel back on its first row. returnData, the base class's submit hook, reads the
 * wheel's current index.
 */
package com.valtafen.etclibrary.widgetview;

import android.view.LayoutInflater;
import android.view.View;

import com.valtafen.etclibrary.databinding.LayoutEtcPickerviewOptionsBinding;
import com.valtafen.etclibrary.listener.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column list picker: submit reports the chosen row as options1 (options2 and options3
 * are 0) to the OnOptionsSelectListener. Items show their IPickerViewData text, or toString().
 */
public class AppSdkEtcOptionsPickerView<T> extends AppSdkEtcBasePickerView {
    private final LayoutEtcPickerviewOptionsBinding binding;

    public AppSdkEtcOptionsPickerView(PickerOptions options) {
        super(options);
        // Inflated with attach set to true, so the rows go straight into the dialog container.
        binding = LayoutEtcPickerviewOptionsBinding.inflate(LayoutInflater.from(options.context), getDialogContainerLayout(), true);
        initTopBar(binding.getRoot());
        // Reads options.labels[0], so labels must hold at least one entry.
        styleWheel(binding.options1, options.labels[0]);
        binding.options2.setVisibility(View.GONE);
        binding.options3.setVisibility(View.GONE);
    }

    public void setPicker(List<T> items) {
        // A null list becomes an empty one. A non-null list is kept by reference rather than
        // copied, so the adapter reads the caller's list as it stands at each redraw.
        final List<T> rows = items == null ? new ArrayList<T>() : items;
        binding.options1.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return rows.size();
            }

            @Override
            public T getItem(int index) {
                return rows.get(index);
            }

            @Override
            public int indexOf(T o) {
                return rows.indexOf(o);
            }
        });
        // Every call starts on the first row, whatever was selected before.
        binding.options1.setCurrentItem(0);
    }

    @Override
    protected void returnData(View v) {
        // Nothing is reported for an empty list, and the listener receives the index, not the
        // item.
        if (options.optionsSelectListener != null && binding.options1.getItemsCount() > 0) {
            options.optionsSelectListener.onOptionsSelect(binding.options1.getCurrentItem(), 0, 0, v);
        }
    }
}
