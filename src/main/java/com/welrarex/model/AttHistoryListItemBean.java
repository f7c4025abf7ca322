/*
 * Read-only Gson model of one row in a leave history list: id, avatar, start and end times with
 * their day types, and a status code and text.
 */
package com.welrarex.model;

public class AttHistoryListItemBean {
    private int id;
    private String avatar;
    private String startTime;
    /**
     * Day types are ints here, unlike the strings in AttDetailBean.
     */
    private int startDayType;
    private String endTime;
    private int endDayType;
    private int status;
    private String statusDesc;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStartDayType() {
        return startDayType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEndDayType() {
        return endDayType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
