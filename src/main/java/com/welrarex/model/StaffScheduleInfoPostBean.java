package com.welrarex.model;

/**
 * Request for the day's schedule and punch state of the current user. The position and network
 * let the server tell whether the user is inside the clock-in range.
 */
public class StaffScheduleInfoPostBean {
    private String token;
    private String scheduleDate;
    private int scheduleId;
    private double latitude;
    private double longitude;
    private String networkName;

    public void setToken(String token) {
        this.token = token;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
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
}
