/*
 * Write-only bean: callers fill it through the setters, and no code here reads a field back, so
 * its values leave the object only by reflection.
 */
package com.welrarex.model.outmodule;

public class OutPostBean {
    private String token;
    private String startTime;
    private String endTime;
    /**
     * Left unset, duration stays 0.
     */
    private int duration;
    private String reason;
    private String pics;

    public void setToken(String token) {
        this.token = token;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
