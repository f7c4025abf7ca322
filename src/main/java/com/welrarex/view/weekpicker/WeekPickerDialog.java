package com.welrarex.view.weekpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.view.weekpicker.entity.Week;
import com.welrarex.view.weekpicker.entity.WeekHelper;
import com.welrarex.view.weekpicker.entity.WeekPickAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog listing the periods to report on: the weeks of the year, its months, its
 * quarters, or the last and the current year, depending on the constructor. A tap marks a row;
 * confirm hands the marked period and its index to the listener (a null period when the index
 * is outside the list) and closes, cancel only closes.
 */
public class WeekPickerDialog extends Dialog {

    public interface OnWeekSelectListener {
        void onWeekSelect(Week week, int selectIndex);
    }

    private final OnWeekSelectListener listener;
    private final List<Week> weeks;
    private final WeekPickAdapter adapter;

    /**
     * Weeks of the year that holds calendar's week.
     */
    public WeekPickerDialog(Context context, int selectIndex, Calendar calendar, OnWeekSelectListener listener) {
        this(context, WeekPickAdapter.WEEK, WeekHelper.getWeeksByYear(WeekHelper.getSelectYear(calendar)),
                selectIndex, listener, "选择周");
    }

    /**
     * Months of calendar's year.
     */
    public WeekPickerDialog(Context context, Calendar calendar, OnWeekSelectListener listener, int selectIndex) {
        this(context, WeekPickAdapter.MONTH, WeekHelper.getMonthsByYear(calendar.get(Calendar.YEAR)), selectIndex, listener, "选择月份");
    }

    /**
     * Quarters of calendar's year.
     */
    public WeekPickerDialog(Context context, OnWeekSelectListener listener, Calendar calendar, int selectIndex) {
        this(context, WeekPickAdapter.SEASON, WeekHelper.getSeasonsByYear(calendar.get(Calendar.YEAR)), selectIndex, listener, "选择季度");
    }

    /**
     * The last year and calendar's year; the flag only tells this constructor apart.
     */
    public WeekPickerDialog(Context context, OnWeekSelectListener listener, Calendar calendar, int selectIndex, boolean year) {
        this(context, WeekPickAdapter.YEAR, WeekHelper.getYears(calendar), selectIndex, listener, "选择年份");
    }

    private WeekPickerDialog(Context context, int status, List<Week> weeks, int selectIndex,
                             OnWeekSelectListener listener, String title) {
        super(context);
        this.listener = listener;
        this.weeks = weeks;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_week_picker_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.week_picker_title)).setText(title);
        adapter = new WeekPickAdapter(context);
        adapter.setTag(status);
        adapter.setSelectPosition(selectIndex);
        adapter.setList(weeks);
        RecyclerView list = findViewById(R.id.week_picker_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        if (selectIndex > 0 && selectIndex < weeks.size()) list.scrollToPosition(selectIndex);
        adapter.setOnItemClickListener((view, position) -> {
            adapter.setSelectPosition(position);
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.week_picker_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.week_picker_confirm).setOnClickListener(v -> {
            int index = adapter.getSelectPosition();
            Week week = index >= 0 && index < this.weeks.size() ? this.weeks.get(index) : null;
            if (this.listener != null) this.listener.onWeekSelect(week, index);
            dismiss();
        });
    }
}
