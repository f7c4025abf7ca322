/*
 * Holds an int is_allow_view_report and a list of uid strings, and implements Serializable.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

public class QueryReportPermissionModel implements Serializable {

    private int is_allow_view_report;
    private List<String> is_allow_report_uids;

    public int getIs_allow_view_report() {
        return is_allow_view_report;
    }

    public void setIs_allow_view_report(int is_allow_view_report) {
        this.is_allow_view_report = is_allow_view_report;
    }

    public List<String> getIs_allow_report_uids() {
        // Returns the stored list itself, not a copy, so a caller's changes alter this object; the
        // result is null until the setter runs.
        return is_allow_report_uids;
    }

    public void setIs_allow_report_uids(List<String> is_allow_report_uids) {
        this.is_allow_report_uids = is_allow_report_uids;
    }
}
