/*
 * Pairs a ReportPreBean with the Android ViewGroup that shows it; both references are stored and
 * returned unchanged and stay null until set.
 */
package com.welrarex.model;

import android.view.ViewGroup;

/**
 * 各个宣讲会页面的报告
 */
public class ReportCreateBean {

    private ReportPreBean reportPreBean;
    private ViewGroup viewGroup;

    public ReportPreBean getReportPreBean() {
        return reportPreBean;
    }

    public void setReportPreBean(ReportPreBean reportPreBean) {
        this.reportPreBean = reportPreBean;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
