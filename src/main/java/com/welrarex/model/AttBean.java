/*
 * Request body for an attendance punch: store and organisation ids, rule, schedule, punch index,
 * date, location, network name, remark, picture and token.
 */
package com.welrarex.model;

public class AttBean {
    private long storeId;
    private long orgId;
    private int ruleId;
    private int scheduleId;
    /**
     * A field whose setter is never called stays 0 or null. If the body is written by Gson with
     * default settings, null strings are left out but unset numbers are sent as 0.
     */
    private int punchIndex;
    private String attendanceDate;
    private String address;
    /**
     * Coordinates are doubles here, while BDLocationModel keeps lat and lng as strings, so values
     * moving between the two need conversion.
     */
    private double latitude;
    private double longitude;
    private String networkName;
    private String remark;
    private String pic;
    private String token;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setPunchIndex(int punchIndex) {
        this.punchIndex = punchIndex;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
