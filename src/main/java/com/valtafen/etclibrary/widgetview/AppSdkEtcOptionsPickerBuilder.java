/*
 * Chained setters fill a single PickerOptions object one field at a time, and each returns the
 * builder. build() then hands that object to a new AppSdkEtcOptionsPickerView, which reads its
 * texts, colours, divider type, context and listener. Setters may be called in any order before
 * build(). A field that is never set keeps whatever default PickerOptions gives it.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;

import com.valtafen.etclibrary.listener.OnOptionsSelectListener;

/**
 * Collects the look of an options picker, then builds it.
 */
public class AppSdkEtcOptionsPickerBuilder {
    /**
     * Created once per builder, so every build() call passes this same instance to its new view.
     */
    private final AppSdkEtcBasePickerView.PickerOptions options = new AppSdkEtcBasePickerView.PickerOptions();

    /**
     * This listener is the one the built view calls with the chosen row index on submit.
     */
    public AppSdkEtcOptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public AppSdkEtcOptionsPickerBuilder setTitleText(String text) {
        options.textContentTitle = text;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setCancelText(String text) {
        options.textContentCancel = text;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setSubmitText(String text) {
        options.textContentConfirm = text;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setTitleColor(int color) {
        options.textColorTitle = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setOutSideColor(int color) {
        options.outSideColor = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setTextColorOut(int color) {
        options.textColorOut = color;
        return this;
    }

    public AppSdkEtcOptionsPickerBuilder setDividerType(AppSdkEtcWheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    /**
     * The item type T is fixed by the caller at this call, not by the builder, and it must match
     * the list later given to setPicker.
     */
    public <T> AppSdkEtcOptionsPickerView<T> build() {
        return new AppSdkEtcOptionsPickerView<>(options);
    }
}
