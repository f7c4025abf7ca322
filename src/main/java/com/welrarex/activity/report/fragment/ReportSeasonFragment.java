/*
 * Quarterly report page, a copy of the monthly page's pattern for quarters. It maps the current
 * month to a quarter index, shows "N季度" and stores the quarter's first and last dates in the
 * current year, with type tag "4". The quarter picker callback updates the index, rebuilds the
 * same tags and calls getData(). Section titles on the shared layout are rewritten for quarters
 * once the view exists.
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

public class ReportSeasonFragment extends BaseReportFragment {

    private TextView day_data_title;
    private TextView day_finished_title;
    private TextView day_conclusion_title;
    private TextView day_introspection_title;
    private TextView day_risk_title;
    private TextView day_next_title;
    /**
     * Holds a zero-based quarter, 0 to 3, not a month, despite the field name.
     */
    private int selectMonthIndex;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getDefaultWeekValue must run first because it sets selectMonthIndex, which the tag lines
        // read. For example, quarter index 1 gives season 2, so tag_first is year-04-01 and
        // tag_second is year-06-30.
        date_day.setOnClickListener(this);
        date_day.setText(getDefaultWeekValue());
        //默认填报时间
        date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + "-" +getStartOfSeason(selectMonthIndex + 1));
        //默认填报时间
        date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + "-" + getEndOfSeason(selectMonthIndex + 1));
        //季报
        date_day.setTag(R.id.tag_third, "4");
    }

    /**
     * Turns the one-based current month into a quarter index. Months 1–3 give 0, 4–6 give 1, 7–9
     * give 2, and the rest give 3. For example, month 5 gives index 1 and returns "2季度".
     */
    private String getDefaultWeekValue() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (month <= 3) {
            selectMonthIndex = 0;
        } else if (month > 3 && month <= 6) {
            selectMonthIndex = 1;
        } else if (month > 6 && month <= 9) {
            selectMonthIndex = 2;
        } else {
            selectMonthIndex = 3;
        }
        return selectMonthIndex + 1 + "季度";
    }


    /**
     * Empty bodies: this page does not use these two callbacks.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void showReportList(List<ReportPreBean> list) {

    }

    /**
     * 选择季度
     */
    public void showSeasonDialog() {
        // The picker is built with the listener before the Calendar, unlike the monthly page. On a
        // non-null result, it stores the picked quarter index, shows week.getWeekBegin(), rebuilds
        // the start, end and type tags as in initData and reloads.
        new WeekPickerDialog(getActivity(), (week, index) -> {
            if (week != null) {
                selectMonthIndex = index;
                date_day.setText(week.getWeekBegin());
                //默认填报时间
                date_day.setTag(R.id.tag_first, Calendar.getInstance().get(Calendar.YEAR) + "-" + getStartOfSeason(selectMonthIndex + 1));
                //默认填报时间
                date_day.setTag(R.id.tag_second, Calendar.getInstance().get(Calendar.YEAR) + "-" + getEndOfSeason(selectMonthIndex + 1));
                //季报
                date_day.setTag(R.id.tag_third, "4");
                getData();
            }
        }, Calendar.getInstance(), selectMonthIndex).show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.date_day) {
            showSeasonDialog();
        }
    }

    /**
     * Title lookups go through the inherited view, so they run after the superclass call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initItemTitle();
    }

    /**
     * Rewrites the shared layout's section headings with quarter wording.
     */
    private void initItemTitle() {
        day_data_title = (TextView) view.findViewById(R.id.day_data_title);
        day_finished_title = (TextView) view.findViewById(R.id.day_finished_title);
        day_conclusion_title = (TextView) view.findViewById(R.id.day_conclusion_title);
        day_introspection_title = (TextView) view.findViewById(R.id.day_introspection_title);
        day_risk_title = (TextView) view.findViewById(R.id.day_risk_title);
        day_next_title = (TextView) view.findViewById(R.id.day_next_title);
        day_data_title.setText("本季度数据");
        day_finished_title.setText("本季度完成工作");
        day_conclusion_title.setText("本季度总结");
        day_introspection_title.setText("本季度反省");
        day_risk_title.setText("本季度风险通报");
        day_next_title.setText("下季度计划");
    }

    /**
     * Takes a one-based quarter and returns the month-day of its last day. Quarters 1–3 are
     * listed, and any other value, including 4, falls to "12-31".
     */
    private String getEndOfSeason(int season) {
        if (season == 1) {
            return "03-31";
        } else if (season == 2) {
            return "06-30";
        } else if (season == 3) {
            return "09-30";
        } else {
            return 12 + "-31";
        }
    }
    /**
     * Takes a one-based quarter and returns the month-day of its first day, with any value other
     * than 1–3 giving "10-01".
     */
    private String getStartOfSeason(int season) {
        if (season == 1) {
            return "01-01";
        } else if (season == 2) {
            return "04-01";
        } else if (season == 3) {
            return "07-01";
        } else {
            return 10 + "-01";
        }
    }

    /**
     * Same daily layout as the other report pages, hence the title rewrites above.
     */
    @Override
    protected int loadViewLayout() {
        return R.layout.acnv_report_create_day_layout;
    }
}
