/*
 * Request body for submitting a leave: store, time range, unit, length, day count, type, remark,
 * attachments and token.
 */
package com.welrarex.model;

public class AttLeaveBean {
    private long storeId;
    private String startTime;
    private String endTime;
    /**
     * vctUnit is an int and the length fields are floats, so values like 0.5 days are kept.
     */
    private int vctUnit;
    private float leaveTimeLong;
    private float days;
    private String leaveType;
    private String remark;
    /**
     * attach is a single string, not a list, so attachment data has to be turned into text before
     * setAttach is called.
     */
    private String attach;
    private String token;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setVctUnit(int vctUnit) {
        this.vctUnit = vctUnit;
    }

    public void setLeaveTimeLong(float leaveTimeLong) {
        this.leaveTimeLong = leaveTimeLong;
    }

    public void setDays(float days) {
        this.days = days;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds a name and url for one attachment; only url has a getter.
     */
    public static class AttachBean {
        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
