/*
 * The constructor inflates a full-size backdrop for the activity's android.R.id.content without
 * attaching it. show() adds it and dismiss() removes it, and that attachment is the only
 * shown-state. A subclass inflates its wheels into getDialogContainerLayout(), calls initTopBar on
 * that layout and styleWheel on each wheel, and implements returnData. Submit calls returnData and
 * then dismisses; cancel and a backdrop tap only dismiss.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valtafen.etclibrary.databinding.IncludePickerviewTopbarBinding;
import com.valtafen.etclibrary.databinding.LayoutEtcBasepickerviewBinding;
import com.valtafen.etclibrary.listener.OnDismissListener;
import com.valtafen.etclibrary.listener.OnOptionsSelectListener;
import com.valtafen.etclibrary.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Common part of the time and options pickers: a panel at the bottom of the activity's content,
 * over a dimmed backdrop that closes it when tapped, with a top bar holding cancel, title and
 * submit. The picker's own wheels are inflated into getDialogContainerLayout().
 */
public abstract class AppSdkEtcBasePickerView {

    /**
     * Settings the builders collect before the picker is built.
     */
    public static class PickerOptions {
        public Context context;
        public OnTimeSelectListener timeSelectListener;
        public OnOptionsSelectListener optionsSelectListener;
        /**
         * One slot per wheel in year-to-second order, all null until setLabel replaces the array.
         */
        public String[] labels = new String[6];
        public String textContentCancel = "取消";
        public String textContentConfirm = "确定";
        public String textContentTitle = "";
        /**
         * Colours are parsed once when the options object is created; builders overwrite them with
         * plain ints.
         */
        public int textColorCancel = Color.parseColor("#FF6A767D");
        public int textColorConfirm = Color.parseColor("#FF057DFF");
        public int textColorTitle = Color.BLACK;
        public int bgColorTitle = Color.WHITE;
        public int bgColorWheel = Color.WHITE;
        public int outSideColor = Color.parseColor("#60000000");
        public int textColorCenter = Color.parseColor("#FF2A2A2A");
        public int textColorOut = Color.parseColor("#FFA8A8A8");
        public float lineSpacingMultiplier = 1.6f;
        public AppSdkEtcWheelView.DividerType dividerType = AppSdkEtcWheelView.DividerType.FILL;
        public Calendar startDate;
        public Calendar endDate;
        public Calendar date;
    }

    /**
     * The same object the builder filled, held by reference and read by subclasses when they set
     * up their wheels.
     */
    protected final PickerOptions options;
    private final LayoutEtcBasepickerviewBinding baseBinding;
    private final ViewGroup decorContent;
    private OnDismissListener onDismissListener;

    protected AppSdkEtcBasePickerView(PickerOptions options) {
        this.options = options;
        // A context that is not an Activity makes this cast throw ClassCastException.
        decorContent = ((Activity) options.context).findViewById(android.R.id.content);
        // decorContent is passed only so the root gets proper layout params; with attachToParent
        // false nothing shows until show().
        baseBinding = LayoutEtcBasepickerviewBinding.inflate(LayoutInflater.from(options.context), decorContent, false);
        baseBinding.getRoot().setBackgroundColor(options.outSideColor);
        baseBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cast holds only while contentContainer sits directly in a FrameLayout in the base
        // layout; moving it into another parent type breaks the constructor.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseBinding.contentContainer.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        baseBinding.contentContainer.setLayoutParams(params);
        // Taps on the panel itself must not reach the backdrop.
        baseBinding.contentContainer.setClickable(true);
    }

    /**
     * Sets up the top bar inside the picker layout: texts, colours, and the two buttons.
     */
    protected void initTopBar(View pickerRoot) {
        pickerRoot.setBackgroundColor(options.bgColorWheel);
        // The bar is found as the parent of btnCancel, so the cancel button must stay a direct
        // child of the bar's root, which the binding then takes as the top-bar layout.
        View topBar = (View) pickerRoot.findViewById(com.valtafen.etclibrary.R.id.btnCancel).getParent();
        IncludePickerviewTopbarBinding topbarBinding = IncludePickerviewTopbarBinding.bind(topBar);
        topbarBinding.rvTopbar.setBackgroundColor(options.bgColorTitle);
        topbarBinding.tvTitle.setText(options.textContentTitle);
        topbarBinding.tvTitle.setTextColor(options.textColorTitle);
        topbarBinding.btnCancel.setText(options.textContentCancel);
        topbarBinding.btnCancel.setTextColor(options.textColorCancel);
        topbarBinding.btnSubmit.setText(options.textContentConfirm);
        topbarBinding.btnSubmit.setTextColor(options.textColorConfirm);
        topbarBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topbarBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data is reported before dismissal, so the select listener runs before any
                // OnDismissListener.
                returnData(v);
                dismiss();
            }
        });
    }

    /**
     * Same look for every wheel of a picker.
     */
    protected void styleWheel(AppSdkEtcWheelView wheel, String label) {
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setLabel(label);
        // Every wheel stops at its first and last value instead of wrapping round.
        wheel.setCyclic(false);
    }

    /**
     * Hands the current selection to the caller's listener; v is the submit button.
     */
    protected abstract void returnData(View v);

    public ViewGroup getDialogContainerLayout() {
        return baseBinding.contentContainer;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        // A non-null parent means the backdrop is attached to the content view; there is no
        // separate flag.
        return baseBinding.getRoot().getParent() != null;
    }

    public void show() {
        // The check keeps show() from adding a view that already has a parent, which would throw
        // IllegalStateException.
        if (!isShowing()) {
            decorContent.addView(baseBinding.getRoot());
        }
    }

    public void dismiss() {
        // Calling dismiss() again while hidden does nothing, so the listener is notified once per
        // showing.
        if (isShowing()) {
            decorContent.removeView(baseBinding.getRoot());
            if (onDismissListener != null) {
                // The listener runs after the view is removed and receives this picker.
                onDismissListener.onDismiss(this);
            }
        }
    }
}
