/*
 * Daily report page. It shows a single date in date_day and lets the user change it through a
 * year-month-day wheel picker. The chosen date is stored in the view's text and in three tags on
 * date_day: the period start, the period end and the report type. For a daily report, the start
 * and end are the same date and the type is "1". When the user picks a new date, the fragment
 * rewrites these and calls getData() to reload for that day.
 */
package com.welrarex.activity.report.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.welrarex.R;
import com.welrarex.activity.machine.view.TimePicker.TimePickerView;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportDayFragment extends BaseReportFragment {


    /**
     * Built on the first tap and then reused, so later taps reopen the same picker instead of
     * building a new one.
     */
    private TimePickerView pvTime;
    /**
     * The last picked date in yyyy.MM.dd form; it is set only by the picker callback.
     */
    private String dateString;

    @Override
    protected int loadViewLayout() {
        return R.layout.acnv_report_create_day_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first because the tags below copy date_day's text, which initDate has just set to
        // today.
        initDate();
        date_day.setOnClickListener(this);
        // The start and end tags hold the same date because a daily report's period is one day;
        // the month and season pages put different start and end values here.
        date_day.setTag(R.id.tag_first, date_day.getText().toString());
        date_day.setTag(R.id.tag_second, date_day.getText().toString());
        //日报
        date_day.setTag(R.id.tag_third, "1");

    }

    /**
     * Left empty; reloading goes through getData() from the picker callback.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the date view opens the picker here.
        super.onClick(v);
        if (v.getId() == R.id.date_day) {
            showDayDialog();
        }
    }

    /**
     * Formats the current time with the same yyyy.MM.dd pattern that the picker callback uses, so
     * the text looks the same before and after a pick.
     */
    private void initDate() {
        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String today = sdf.format(new Date(timeStamp));
        date_day.setText(today);
    }


    /**
     * Empty bodies: this page ignores these two View callbacks.
     */
    @Override
    public void showCommentList(List<CommentListBean> commentList) {

    }

    @Override
    public void showDeleteCommentResult() {

    }

    /**
     * 选择日期
     */
    public void showDayDialog() {
        // Closes the soft keyboard before showing the picker, so it does not cover the wheels.
        // This happens only when there is a focused view and the window's soft input mode is not
        // the hidden state.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A picker built earlier is shown again as it is.
        if (pvTime != null) {
            pvTime.show();
        } else {
            // startDate is the current time; only its year is read, as the centre of the picker's
            // year range.
            Calendar startDate = Calendar.getInstance();
            Calendar.getInstance().setTime(new Date());
            Calendar.getInstance().setTime(new Date(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L));
            // The callback turns the picked Date into yyyy.MM.dd text, resets all three tags the
            // same way initData does, and reloads. The range lets the wheel go from ten years
            // before to twenty years after the current year; with cyclic scrolling, the wheels
            // wrap at both ends.
            pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {//选中事件回调
                dateString = DateUtils.date2Str(date, "yyyy.MM.dd");
                date_day.setText(dateString);
                date_day.setTag(R.id.tag_first, date_day.getText().toString());
                date_day.setTag(R.id.tag_second, date_day.getText().toString());
                //日报
                date_day.setTag(R.id.tag_third, "1");
                getData();
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(20)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setRange(startDate.get(Calendar.YEAR) - 10, startDate.get(Calendar.YEAR) + 20)//范围
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
            // The first showing starts on the current date.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        }
    }
}
