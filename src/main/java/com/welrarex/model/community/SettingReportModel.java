/*
 * Holds only the int is_allow_view_report, with no uid list and no Serializable.
 */
package com.welrarex.model.community;

public class SettingReportModel {

    private int is_allow_view_report;

    public int getIs_allow_view_report() {
        return is_allow_view_report;
    }

    public void setIs_allow_view_report(int is_allow_view_report) {
        this.is_allow_view_report = is_allow_view_report;
    }
}
