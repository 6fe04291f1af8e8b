/*
 * Builds a date range from the options, from 1900-01-01 to 2100-12-31 when unset, and clamps the
 * initial date into it. The year wheel gets the range's years. Choosing a year rebuilds the month
 * wheel, and that rebuild or choosing a month rebuilds the day wheel. Each is limited to the part
 * of the range inside the selected year or month. Every wheel holds a NumberAdapter, so its value
 * is the adapter's min plus its current index.
 */
package com.valtafen.etclibrary.widgetview;

import android.view.LayoutInflater;
import android.view.View;

import com.valtafen.etclibrary.databinding.LayoutEtcPickerviewTimeBinding;
import com.valtafen.etclibrary.listener.OnItemSelectedListener;
import com.valtafen.etclibrary.listener.WheelAdapter;

import java.util.Calendar;

/**
 * Date picker with year, month and day wheels (the hour, minute and second wheels of the layout
 * stay hidden). Only dates between the start and end of the range can be chosen; submit hands the
 * chosen day, with the time of day of the initial date, to the OnTimeSelectListener.
 */
public class AppSdkEtcTimePickerViewAppSdkEtc extends AppSdkEtcBasePickerView {
    private final LayoutEtcPickerviewTimeBinding binding;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;

    public AppSdkEtcTimePickerViewAppSdkEtc(PickerOptions options) {
        super(options);
        binding = LayoutEtcPickerviewTimeBinding.inflate(LayoutInflater.from(options.context), getDialogContainerLayout(), true);
        initTopBar(binding.getRoot());
        start = copyOr(options.startDate, 1900, Calendar.JANUARY, 1);
        end = copyOr(options.endDate, 2100, Calendar.DECEMBER, 31);
        // Cloned, so clamping it and editing it later leave options.date unchanged.
        date = options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone();
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        } else if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
        // The six wheels match options.labels by index, so labels needs six entries. Only the
        // first three wheels are shown.
        AppSdkEtcWheelView[] wheels = {binding.year, binding.month, binding.day, binding.hour, binding.min, binding.second};
        for (int i = 0; i < wheels.length; i++) {
            styleWheel(wheels[i], options.labels[i]);
            wheels[i].setVisibility(i < 3 ? View.VISIBLE : View.GONE);
        }
        setRange(binding.year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        // Must run after the year wheel has its adapter, because refreshMonths reads the selected
        // year through it.
        refreshMonths();
        binding.year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshMonths();
            }
        });
        binding.month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        });
    }

    private static Calendar copyOr(Calendar calendar, int year, int month, int day) {
        if (calendar != null) {
            return (Calendar) calendar.clone();
        }
        // The fallback keeps the current time of day; only its date is replaced.
        Calendar fallback = Calendar.getInstance();
        fallback.set(year, month, day);
        return fallback;
    }

    private static int valueOf(AppSdkEtcWheelView wheel) {
        // Works only once the wheel holds a NumberAdapter: with min 2020 and index 3 the value is
        // 2023.
        return ((NumberAdapter) wheel.getAdapter()).min + wheel.getCurrentItem();
    }

    /** Months of the selected year that lie in the range, keeping the month if it still does. */
    private void refreshMonths() {
        int year = valueOf(binding.year);
        // Months are 1-based here while Calendar's are 0-based. With a start of 15 March 2020,
        // year 2020 offers months 3 to 12.
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        // On the first call the month wheel has no adapter yet, so the initial date's month is
        // used.
        int current = binding.month.getAdapter() == null ? date.get(Calendar.MONTH) + 1 : valueOf(binding.month);
        setRange(binding.month, first, last, current);
        refreshDays();
    }

    /** Days of the selected month that lie in the range, keeping the day if it still does. */
    private void refreshDays() {
        int year = valueOf(binding.year);
        int month = valueOf(binding.month);
        Calendar probe = Calendar.getInstance();
        // Cleared first, so only the year, the month and day 1 decide the month length. February
        // 2024 gives 29, February 2023 gives 28.
        probe.clear();
        probe.set(year, month - 1, 1);
        int first = 1;
        int last = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            first = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            last = Math.min(last, end.get(Calendar.DAY_OF_MONTH));
        }
        // Passing the previous day lets setRange clamp it, so day 31 becomes 30 when moving to a
        // 30-day month.
        int current = binding.day.getAdapter() == null ? date.get(Calendar.DAY_OF_MONTH) : valueOf(binding.day);
        setRange(binding.day, first, last, current);
    }

    private static void setRange(AppSdkEtcWheelView wheel, int min, int max, int current) {
        wheel.setAdapter(new NumberAdapter(min, max));
        // current is clamped to min..max before it becomes an index: range 3..12 with current 1
        // selects index 0, which is month 3.
        wheel.setCurrentItem(Math.max(min, Math.min(max, current)) - min);
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            // Cloned from the initial date so the result keeps its time of day; only the year,
            // month and day come from the wheels.
            Calendar chosen = (Calendar) date.clone();
            chosen.set(valueOf(binding.year), valueOf(binding.month) - 1, valueOf(binding.day));
            options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
        }
    }

    /** The whole numbers min..max. */
    private static class NumberAdapter implements WheelAdapter<Integer> {
        final int min;
        final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // Both ends are included: 1..12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
