/*
 * Yearly variant of the report fragment. On creation date_day shows the current year followed by 年
 * and carries tags for the first and last day of that year plus the fixed value "5". initItemTitle
 * gives the shared day layout's headings yearly wording once the activity exists. Clicking
 * date_day opens a WeekPickerDialog through its year-taking constructor. A non-null choice
 * rewrites the text and tags from the chosen entry's begin year and then calls getData.
 */
package com.welrarex.activity.report.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.view.weekpicker.WeekPickerDialog;

import java.util.Calendar;
import java.util.List;

public class ReportYearFragment extends BaseReportFragment {


    private TextView day_data_title,day_finished_title,day_conclusion_title,day_introspection_title,day_risk_title,day_next_title;

    @Override
    protected void initData(Bundle bundle) {
        date_day.setText(getDefaultYear());
        // The tags are built from the year plus fixed month-day suffixes, so a year Y becomes
        // "Y.01.01" and "Y.12.31".
        date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + ".01.01");
        date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + ".12.31");
        date_day.setTag(R.id.tag_third, "5");
        // Unlike the weekly fragment, the click goes straight to showYearDialog instead of going
        // through an onClick override.
        date_day.setOnClickListener(v -> {
            showYearDialog();
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initItemTitle();
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.acnv_report_create_day_layout;
    }

    /**
     * 被选中year的position
     */
    private int selectYearIndex;

    private void initItemTitle(){
        // Runs from onActivityCreated, after the base class has inflated view.
        day_data_title = view.findViewById(R.id.day_data_title);
        day_finished_title = view.findViewById(R.id.day_finished_title);
        day_conclusion_title = view.findViewById(R.id.day_conclusion_title);
        day_introspection_title = view.findViewById(R.id.day_introspection_title);
        day_risk_title = view.findViewById(R.id.day_risk_title);
        day_next_title =view.findViewById(R.id.day_next_title);

        // The last heading refers to the following year; the others refer to the current one.
        day_data_title.setText("今年数据");
        day_finished_title.setText("今年完成工作");
        day_conclusion_title.setText("今年总结");
        day_introspection_title.setText("今年反省");
        day_risk_title.setText("今年风险通报");
        day_next_title.setText("明年计划");
    }

    /**
     * 获取默认年份
     */
    private String getDefaultYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Only a current year equal to 2020 maps to index 0; every other current year maps to
        // index 1.
        if (year == 2020) {
            selectYearIndex = 0;
        } else {
            selectYearIndex = 1;
        }

        return year + "年";
    }


    public void showYearDialog() {
        // This constructor takes the callback first and ends with true. In the callback, the
        // entry's getWeekBegin becomes the display text and getBeginYear builds the
        // January-to-December tag range.
        WeekPickerDialog weekPickerDialog = new WeekPickerDialog(getActivity(), (week, selectIndex) -> {
            if (week != null) {
                selectYearIndex = selectIndex;
                date_day.setText(week.getWeekBegin());
                date_day.setTag(R.id.tag_first, week.getBeginYear() + ".01.01");
                date_day.setTag(R.id.tag_second, week.getBeginYear() + ".12.31");
                date_day.setTag(R.id.tag_third, "5");
                // The tags are rewritten before getData so the reload uses the chosen year.
                getData();
            }
        },Calendar.getInstance(),selectYearIndex,true);
        weekPickerDialog.show();


    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showCommentList(List<CommentListBean> result) {

    }

    @Override
    public void showDeleteCommentResult() {

    }
}
