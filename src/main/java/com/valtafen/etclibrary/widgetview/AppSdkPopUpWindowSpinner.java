/*
 * Builds a white, full-width PopupWindow that holds a list of strings, with the row at
 * selectedPosition drawn in the library's global colour and every other row in one fixed colour. A
 * row tap goes to whatever OnItemSelect is set when the tap happens, so the listener may be set
 * after construction. The window does not dismiss itself on a tap.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkPopupwindowBinding;

/**
 * Drop-down list of text choices with the current one highlighted. A tap reports the row to the
 * OnItemSelect listener; the caller closes the window. A tap outside closes it too.
 */
public class AppSdkPopUpWindowSpinner extends PopupWindow {
    private OnItemSelect onItemSelect;

    public AppSdkPopUpWindowSpinner(Context context, String[] items, final int selectedPosition) {
        super(context);
        ActivityAppSdkPopupwindowBinding binding = ActivityAppSdkPopupwindowBinding.inflate(LayoutInflater.from(context));
        // The colour is resolved once here, so getView does not look it up for each row.
        final int selectedColor = ContextCompat.getColor(context, R.color.app_sdk_global_color);
        binding.etclibraryLvPopupwindow.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Both branches set the colour because ListView reuses row views, and a recycled
                // highlighted row would otherwise keep its colour. The highlight follows
                // selectedPosition, which is fixed when the window is built.
                view.setTextColor(position == selectedPosition ? selectedColor : Color.parseColor("#FF3C484D"));
                return view;
            }
        });
        binding.etclibraryLvPopupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelect != null) {
                    onItemSelect.onItemSelect(position);
                }
            }
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable lets the window take key events such as back. With outside touch enabled
        // and a background set, a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemSelectListener(OnItemSelect onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public interface OnItemSelect {
        void onItemSelect(int position);
    }
}
