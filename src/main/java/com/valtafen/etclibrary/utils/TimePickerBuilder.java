/*
 * Each setter writes one field of a single PickerOptions and returns the builder so calls can be
 * chained. build() hands that object to AppSdkEtcTimePickerViewAppSdkEtc. Fields that are never
 * set keep the defaults declared in PickerOptions, such as the cancel and confirm texts and the
 * 1.6 line spacing.
 */
package com.valtafen.etclibrary.utils;

import android.content.Context;

import com.valtafen.etclibrary.listener.OnTimeSelectListener;
import com.valtafen.etclibrary.widgetview.AppSdkEtcBasePickerView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTimePickerViewAppSdkEtc;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

import java.util.Calendar;

/**
 * Collects the range, initial date and look of a date picker, then builds it.
 */
public class TimePickerBuilder {
    private final AppSdkEtcBasePickerView.PickerOptions options = new AppSdkEtcBasePickerView.PickerOptions();

    /**
     * AppSdkEtcBasePickerView casts this context to Activity to find the content view, so an
     * application context would fail there.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * Units shown after the year, month, day, hour, minute and second values; "" shows none.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // The order is fixed as year, month, day, hours, minutes, seconds, matching the six slots
        // PickerOptions reserves; unset slots stay null.
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        // The cancel, submit and title texts and colours are applied to the top bar by initTopBar
        // in AppSdkEtcBasePickerView.
        options.textContentCancel = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        options.textContentConfirm = text;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        options.textContentTitle = text;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        // This colours the top bar row; the wheel area uses bgColorWheel, which this builder does
        // not set.
        options.bgColorTitle = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        options.textColorTitle = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        // The centre and outer text colours, divider type and line spacing reach each wheel
        // through styleWheel.
        options.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        options.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        // This paints the full-size backdrop behind the panel, the area whose tap closes the
        // picker.
        options.outSideColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setDividerType(AppSdkEtcWheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    /**
     * The earliest and latest day that can be chosen.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Both Calendars are stored by reference, not copied, so a caller changing them after this
        // call changes the stored values.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * The day selected when the picker opens.
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public AppSdkEtcTimePickerViewAppSdkEtc build() {
        return new AppSdkEtcTimePickerViewAppSdkEtc(options);
    }
}
