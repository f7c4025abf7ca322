/*
 * Monthly report page built on the same form layout as the daily page. It relabels the section
 * titles for a month and shows the current month as "N月份". It stores the period as the first and
 * last day of the chosen month in the current year, with type tag "3". The zero-based
 * selectMonthIndex ties it all together: getDefaultWeekValue sets it before the tags are built,
 * and the picker callback overwrites it before rebuilding them and calling getData().
 */
package com.welrarex.activity.report.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ReportPreBean;
import com.welrarex.view.weekpicker.WeekPickerDialog;

import java.util.Calendar;
import java.util.List;

public class ReportMonthFragment extends BaseReportFragment {

    private TextView day_data_title;
    private TextView day_finished_title;
    private TextView day_conclusion_title;
    private TextView day_introspection_title;
    private TextView day_risk_title;
    private TextView day_next_title;
    /**
     * Zero-based month, 0 for January to 11 for December, as given by Calendar.MONTH or by the
     * picker.
     */
    private int selectMonthIndex;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getDefaultWeekValue sets selectMonthIndex as a side effect, so it must run before the
        // tag lines that read it. For example, index 2 gives getValue() "3", padded to "03", so
        // tag_first is year-03-01 and tag_second is year-03-31.
        date_day.setOnClickListener(this);
        date_day.setText(getDefaultWeekValue());
        //默认填报日期
        date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + "-" + (selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-01");
        //默认填报日期
        date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + "-" + (selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-" + getEndOfMonth(selectMonthIndex + 1) + "");
        //月报
        date_day.setTag(R.id.tag_third, "3");
    }

    /**
     * Converts the zero-based index to a one-based month number without zero padding; callers add
     * the leading "0" when the value is below 10.
     */
    private String getValue() {
        return String.valueOf(selectMonthIndex + 1);
    }

    @Override
    public void refreshData() {

    }

    /**
     * The titles are looked up through the inherited view, so this runs after the superclass call,
     * once the fragment's view exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initItemTitle();
    }

    /**
     * Expects a one-based month. The months listed return 31 and February returns 28 or 29. Every
     * other value returns 30, which covers April, June, September and November, and also any
     * out-of-range number.
     */
    private int getEndOfMonth(int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // Leap years are judged only by the current year being divisible by 4, not the
                // year of the chosen month; for example, a remainder of 0 gives 29.
                int yeary = Calendar.getInstance().get(Calendar.YEAR) % 4;//年
                if (yeary == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }
    }

    /**
     * Returns the display text for the current month, such as "3月份" when Calendar.MONTH is 2, and
     * records that index in selectMonthIndex.
     */
    private String getDefaultWeekValue() {
        selectMonthIndex = Calendar.getInstance().get(Calendar.MONTH);
        return selectMonthIndex + 1 + "月份";

    }

    /**
     * Empty body: this page does not use the list callback.
     */
    @Override
    public void showReportList(List<ReportPreBean> list) {

    }

    /**
     * The shared layout carries daily-report titles, so each section heading is overwritten with
     * its month wording.
     */
    private void initItemTitle() {
        day_data_title = (TextView) view.findViewById(R.id.day_data_title);
        day_finished_title = (TextView) view.findViewById(R.id.day_finished_title);
        day_conclusion_title = (TextView) view.findViewById(R.id.day_conclusion_title);
        day_introspection_title = (TextView) view.findViewById(R.id.day_introspection_title);
        day_risk_title = (TextView) view.findViewById(R.id.day_risk_title);
        day_next_title = (TextView) view.findViewById(R.id.day_next_title);
        day_data_title.setText("本月数据");
        day_finished_title.setText("本月完成工作");
        day_conclusion_title.setText("本月总结");
        day_introspection_title.setText("本月反省");
        day_risk_title.setText("本月风险通报");
        day_next_title.setText("下月计划");
    }


    /**
     * 选择月
     */
    public void showMonthDialog() {
        // Opens the picker on the current calendar with the current index preselected. A null
        // result is ignored. Otherwise the picked index replaces selectMonthIndex, the text comes
        // from week.getWeekBegin(), the start, end and type tags are rebuilt exactly as in
        // initData, and the data is reloaded.
        new WeekPickerDialog(getActivity(), Calendar.getInstance(), (week, index) -> {
            if (week != null) {
                selectMonthIndex = index;
                date_day.setText(week.getWeekBegin());
                //默认填报日期
                date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + "-" + (selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-01");
                //默认填报日期
                date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + "-" + (selectMonthIndex + 1 >= 10 ? getValue() : "0" + getValue()) + "-" + getEndOfMonth(selectMonthIndex + 1) + "");
                //月报
                date_day.setTag(R.id.tag_third, "3");
                getData();
            }
        }, selectMonthIndex).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.date_day) {
            showMonthDialog();
        }
    }


    /**
     * Uses the daily layout, which is why initItemTitle rewrites the titles.
     */
    @Override
    protected int loadViewLayout() {
        return R.layout.acnv_report_create_day_layout;
    }
}
