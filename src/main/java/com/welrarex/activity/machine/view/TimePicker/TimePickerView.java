/*
 * Keeps the allowed range in startDate and endDate and derives every wheel's offered values from
 * the range and the current selection. The year wheel holds the range's years. The month wheel
 * starts or ends early only in the range's first or last year, and the day wheel likewise only in
 * its first or last month. Wheels store positions, not values, so each helper turns a position
 * back into a value by adding the first offered value. Changing the year rebuilds months, then
 * days; changing the month rebuilds days. setDate must set year, month and day in that order,
 * because each step reads the one before.
 */
package com.welrarex.activity.machine.view.TimePicker;

import android.content.Context;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.lib.NumericWheelAdapter;
import com.welrarex.activity.machine.view.TimePicker.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: wheels for year, month, day and, with {@link Type#ALL}, hour, minute and
 * second, in a dialog at the bottom of the screen. Submit hands the picked moment to the
 * {@link OnTimeSelectListener}. The days follow the picked year and month, and with a range the
 * picker offers only the days inside it.
 */
public class TimePickerView extends BasePickerView {

    /**
     * Which wheels are shown: ALL shows year to second, YEAR_MONTH_DAY the date only.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond;
    private final Calendar startDate;
    private final Calendar endDate;

    private TimePickerView(Builder builder) {
        super(builder.context, R.layout.view_time_picker);
        listener = builder.listener;
        // The button text size stays at the layout's value, since 0 is passed for it.
        applyTopBar(builder.cancelText, builder.submitText, builder.title, builder.cancelColor,
                builder.submitColor, builder.titleColor, 0, builder.titleSize,
                builder.outSideCancelable);
        wvYear = contentView.findViewById(R.id.picker_year);
        wvMonth = contentView.findViewById(R.id.picker_month);
        wvDay = contentView.findViewById(R.id.picker_day);
        wvHour = contentView.findViewById(R.id.picker_hour);
        wvMinute = contentView.findViewById(R.id.picker_min);
        wvSecond = contentView.findViewById(R.id.picker_second);

        // With no range the years run from 1900 to 2100.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // An explicit date range wins only when both ends are set and the start is not after the
        // end; otherwise the year range applies.
        if (builder.startDate != null && builder.endDate != null && !builder.startDate.after(builder.endDate)) {
            startDate.setTimeInMillis(builder.startDate.getTimeInMillis());
            endDate.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            int startYear = builder.startYear > 0 ? builder.startYear : 1900;
            // Example: setRange(2000, 1990) keeps 2000 as the start, but because 1990 is below it,
            // the range ends at 2100.
            int endYear = builder.endYear >= startYear ? builder.endYear : 2100;
            startDate.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            endDate.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            // Calendar.set leaves the current time's milliseconds in place. They are set here so
            // the range runs from the first to the last millisecond of those years.
            startDate.set(Calendar.MILLISECOND, 0);
            endDate.set(Calendar.MILLISECOND, 999);
        }

        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond};
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            wheel.setLabel(labels[i]);
            wheel.isCenterLabel(builder.centerLabel);
            // contentSize defaults to 18 sp; a value of 0 or less leaves the wheel's own size.
            wheel.setTextSize(builder.contentSize);
            if (builder.textColorCenter != 0) wheel.setTextColorCenter(builder.textColorCenter);
            // The year wheel never wraps round; the others wrap when the builder asks for it.
            wheel.setCyclic(i != 0 && builder.cyclic);
            if (i >= 3) wheel.setVisibility(builder.type == Type.ALL ? View.VISIBLE : View.GONE);
        }
        // Time wheels hold values equal to their positions, so their current item is the hour,
        // minute or second itself.
        wvHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvMinute.setAdapter(new NumericWheelAdapter(0, 59));
        wvSecond.setAdapter(new NumericWheelAdapter(0, 59));
        // Year position 0 is the range's first year; e.g. a 1900 to 2100 range gives 201 items.
        wvYear.setAdapter(new NumericWheelAdapter(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)));
        // These run only on user rolls, since setCurrentItem stays silent; setDate calls the
        // refreshes itself.
        wvYear.setOnItemSelectedListener(index -> refreshMonthAndDay());
        wvMonth.setOnItemSelectedListener(index -> refreshDay());
        setDate(Calendar.getInstance());
    }

    /**
     * Shows the given moment on the wheels; a moment outside the range shows the nearest end.
     */
    public void setDate(Calendar date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (c.before(startDate)) c.setTimeInMillis(startDate.getTimeInMillis());
        if (c.after(endDate)) c.setTimeInMillis(endDate.getTimeInMillis());
        // Example: with a range starting in 1900, the year 2024 sits at position 124.
        wvYear.setCurrentItem(c.get(Calendar.YEAR) - startDate.get(Calendar.YEAR));
        // Months are rebuilt for the new year before the month position is set, so firstMonth
        // matches that year.
        refreshMonthAndDay();
        // The position counts from the first month offered that year. E.g. May (Calendar's 4, plus
        // 1) in a range starting in March of that year lands at position 2.
        wvMonth.setCurrentItem(c.get(Calendar.MONTH) + 1 - firstMonth());
        refreshDay();
        // Days likewise count from firstDay, which is the start day only in the range's first
        // month.
        wvDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - firstDay());
        wvHour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(c.get(Calendar.MINUTE));
        wvSecond.setCurrentItem(c.get(Calendar.SECOND));
    }

    private int selectedYear() {
        return startDate.get(Calendar.YEAR) + wvYear.getCurrentItem();
    }

    /**
     * The range's first year starts at its start month (Calendar months are 0-based, hence the
     * +1); other years start in January.
     */
    private int firstMonth() {
        return selectedYear() == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
    }

    private int lastMonth() {
        return selectedYear() == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
    }

    private int selectedMonth() {
        return firstMonth() + wvMonth.getCurrentItem();
    }

    private int firstDay() {
        return selectedYear() == startDate.get(Calendar.YEAR) && selectedMonth() == startDate.get(Calendar.MONTH) + 1
                ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the current time, so the set fields alone define the date; day 1 is valid
        // in every month.
        c.set(selectedYear(), selectedMonth() - 1, 1);
        // The length comes from the real calendar, so February 2024 gives 29 and February 2023
        // gives 28; in the range's last month it is cut to the end day.
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear() == endDate.get(Calendar.YEAR) && selectedMonth() == endDate.get(Calendar.MONTH) + 1) {
            max = Math.min(max, endDate.get(Calendar.DAY_OF_MONTH));
        }
        return max;
    }

    /**
     * Rebuilds the month wheel for the picked year, keeping the picked month when it is still
     * offered, then the day wheel.
     */
    private void refreshMonthAndDay() {
        // Reads the old month's value, not its position, so it survives the rebuild; before any
        // adapter exists, January is assumed.
        int month = wvMonth.getAdapter() == null ? 1 : (Integer) wvMonth.getAdapter().getItem(wvMonth.getCurrentItem());
        wvMonth.setAdapter(new NumericWheelAdapter(firstMonth(), lastMonth()));
        // Clamps the old month into the new bounds. E.g. month 2, when the year offers May to
        // December, becomes May at position 0.
        wvMonth.setCurrentItem(Math.max(firstMonth(), Math.min(lastMonth(), month)) - firstMonth());
        refreshDay();
    }

    private void refreshDay() {
        int day = wvDay.getAdapter() == null ? 1 : (Integer) wvDay.getAdapter().getItem(wvDay.getCurrentItem());
        wvDay.setAdapter(new NumericWheelAdapter(firstDay(), lastDay()));
        // Same clamping for days, e.g. the 31st picked in January becomes the 29th (position 28)
        // after moving to February 2024.
        wvDay.setCurrentItem(Math.max(firstDay(), Math.min(lastDay(), day)) - firstDay());
    }

    /**
     * The moment on the wheels; the time wheels count only with {@link Type#ALL}.
     */
    Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean withTime = wvHour.getVisibility() == View.VISIBLE;
        // The day is firstDay plus the wheel position. Without time wheels the moment is midnight,
        // and clear() zeroes the milliseconds.
        c.set(selectedYear(), selectedMonth() - 1, firstDay() + wvDay.getCurrentItem(),
                withTime ? wvHour.getCurrentItem() : 0,
                withTime ? wvMinute.getCurrentItem() : 0,
                withTime ? wvSecond.getCurrentItem() : 0);
        return c.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) listener.onTimeSelect(getSelectedDate(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private String cancelText, submitText, title;
        /**
         * Defaults: all six wheels, centred labels, outside taps cancel, 18 sp wheel text and no
         * wrapping wheels.
         */
        private int contentSize = 18, titleSize;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private boolean centerLabel = true;
        private int textColorCenter, titleColor, submitColor, cancelColor;
        private int startYear, endYear;
        /**
         * Used only when both are set and in order. The builder keeps the caller's objects, so
         * changing them before build changes the range.
         */
        private Calendar startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * Offers the years from startYear to endYear, both whole.
         */
        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /**
         * Offers only the days from startDate to endDate, both included.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
