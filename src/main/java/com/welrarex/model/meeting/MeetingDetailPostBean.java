/*
 * Holds request parameters for meeting detail and paged lookups. Values are set through setters
 * only and read back only by reflective access such as serialization.
 */
package com.welrarex.model.meeting;

public class MeetingDetailPostBean {
    private String token;
    private int id;
    private int meetingId;
    /**
     * page and size are ints, so either one reads as 0 when it was not set.
     */
    private int page;
    private int size;
    private String share;
    /**
     * Coordinates that were not set read as 0.0 instead of absent.
     */
    private double signInLat;
    private double signInLng;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setSignInLat(double signInLat) {
        this.signInLat = signInLat;
    }

    public void setSignInLng(double signInLng) {
        this.signInLng = signInLng;
    }
}
