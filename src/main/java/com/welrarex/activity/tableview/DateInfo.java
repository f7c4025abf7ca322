/*
 * A plain holder for one column header of the table: a date label, a second text line shown under
 * it, and the pid that a click on that header passes to a new table screen.
 */
package com.welrarex.activity.tableview;

/**
 * 日期信息model
 */

public class DateInfo {

    private String Date;

    private String week;

    private int pid;

    public DateInfo() {

    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
