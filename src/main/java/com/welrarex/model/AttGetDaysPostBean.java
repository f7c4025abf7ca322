/*
 * Request body that carries the start time, end time and leave type as strings, plus the token.
 */
package com.welrarex.model;

public class AttGetDaysPostBean {
    private String startTime;
    private String endTime;
    /**
     * leaveType is a string here, as in AttLeaveBean.
     */
    private String leaveType;
    private String token;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
