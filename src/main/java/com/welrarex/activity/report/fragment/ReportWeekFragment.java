/*
 * Weekly variant of the report fragment. On creation it finds the week of the current year that
 * contains today, shows that week's begin–end text in date_day, and stores the parsed begin date,
 * the end date and the fixed value "2" as view tags. initItemTitle gives the shared day layout's
 * headings weekly wording once the activity exists. Clicking date_day opens a WeekPickerDialog
 * seeded with the remembered selectWeekIndex. A non-null choice rewrites the text and tags and
 * then calls the base class's getData.
 */
package com.welrarex.activity.report.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ReportPreBean;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.view.weekpicker.WeekPickerDialog;
import com.welrarex.view.weekpicker.entity.DateUtil;
import com.welrarex.view.weekpicker.entity.Week;
import com.welrarex.view.weekpicker.entity.WeekHelper;

import java.util.Calendar;
import java.util.List;

public class ReportWeekFragment extends BaseReportFragment {
    /**
     * 被选中week的position
     */
    private int selectWeekIndex;

    private TextView day_data_title,day_finished_title,day_conclusion_title,day_introspection_title,day_risk_title,day_next_title;

    /**
     * 获取默认的一周的时间段
     */
    private String getDefaultWeekValue() {
        // The list is built for the year that WeekHelper.getSelectYear derives from today, so
        // today's week is looked up within that list.
        List<Week> weeks = WeekHelper.getWeeksByYear(WeekHelper.getSelectYear(Calendar.getInstance()));

        // Linear scan that stops at the first week whose begin/end range contains now according to
        // DateUtil.isEffectiveDate. If nothing matches, selectWeekIndex keeps its previous value,
        // which is 0 on first use.
        for (int i = 0; i < weeks.size(); i++) {
            Week week = weeks.get(i);
            if (DateUtil.isEffectiveDate(Calendar.getInstance().getTime(), week.getWeekBeginDate(), week.getWeekEndDate())) {
                selectWeekIndex = i;
                break;
            }
        }

        // The caller splits this display string on "~" and "(", so its format must keep both
        // separators.
        return weeks.get(selectWeekIndex).getSelectWeekBeginAndEnd();
    }
    private void initItemTitle(){
        // view is the layout inflated by the base class, which is why this runs from
        // onActivityCreated rather than earlier.
        day_data_title = view.findViewById(R.id.day_data_title);
        day_finished_title = view.findViewById(R.id.day_finished_title);
        day_conclusion_title = view.findViewById(R.id.day_conclusion_title);
        day_introspection_title = view.findViewById(R.id.day_introspection_title);
        day_risk_title = view.findViewById(R.id.day_risk_title);
        day_next_title =view.findViewById(R.id.day_next_title);

        // The shared layout's headings are replaced with weekly wording, and the last heading
        // refers to the following week.
        day_data_title.setText("本周数据");
        day_finished_title.setText("本周完成工作");
        day_conclusion_title.setText("本周总结");
        day_introspection_title.setText("本周反省");
        day_risk_title.setText("本周风险通报");
        day_next_title.setText("下周计划");
    }
    @Override
    protected void initData(Bundle bundle) {
        date_day.setText(getDefaultWeekValue());
        // The tags hold the parsed range: text shaped "A~B(C)" gives tag_first "A" and tag_second
        // "B". Text without "~" makes index 1 throw.
        date_day.setTag(R.id.tag_first, date_day.getText().toString().split("~")[0]);
        date_day.setTag(R.id.tag_second, date_day.getText().toString().split("~")[1].split("\\(")[0]);
        // The third tag is the fixed string "2" here, where the yearly fragment stores "5".
        date_day.setTag(R.id.tag_third, "2");
        // The fragment itself is the listener, so clicks reach onClick below.
        date_day.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then a date_day click opens the week picker.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.date_day:
                showWeekDialog();
                break;
        }
    }

    public void showWeekDialog() {

        /** 弹出时间选择器 */
        WeekPickerDialog weekDialog = new WeekPickerDialog(getActivity(),selectWeekIndex,Calendar.getInstance(),(week, selectWeekIndex) -> {
            // A null week leaves the text, the tags and the loaded data unchanged.
            if (week != null) {
                ReportWeekFragment.this.selectWeekIndex = selectWeekIndex;
                date_day.setText(week.getSelectWeekBeginAndEnd());
                date_day.setTag(R.id.tag_first, date_day.getText().toString().split("~")[0]);
                date_day.setTag(R.id.tag_second, date_day.getText().toString().split("~")[1].split("\\(")[0]);
                date_day.setTag(R.id.tag_third, "2");
                // Reloading only after the tags are rewritten makes the request use the newly
                // chosen range.
                getData();
            }
        });
        weekDialog.show();

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showReportList(List<ReportPreBean> result) {

    }

    @Override
    public void showCommentList(List<CommentListBean> result) {

    }

    @Override
    public void showDeleteCommentResult() {

    }
}
