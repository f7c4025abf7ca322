/*
 * Collects the values for submitting a meeting, set through setters only. Most numbers are
 * primitive ints that default to 0. lat, lng and signAheadTime are boxed, so they stay null until
 * set and can hold "no value", which a primitive cannot.
 */
package com.welrarex.model.meeting;

public class SubmitMeetingPostBean {
    private String token;
    /**
     * A meetingId that was not set reads as 0, the same as an explicit 0.
     */
    private int meetingId;
    private String title;
    private String type;
    private String theme;
    /**
     * dateTime is a plain String and is not parsed or checked here.
     */
    private String dateTime;
    private int duration;
    private int durationType;
    private String address;
    private String location;
    /**
     * Passing null leaves the coordinate empty. The primitive doubles in the other request beans
     * fall back to 0.0 instead.
     */
    private Double lat;
    private Double lng;
    private String presenter;
    private String attendeeUids;
    private int form;
    private int needDoc;
    private int signOffline;
    /**
     * An Integer, so null and 0 stay distinct: null means not set, and 0 is an explicit value.
     */
    private Integer signAheadTime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setAttendeeUids(String attendeeUids) {
        this.attendeeUids = attendeeUids;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public void setNeedDoc(int needDoc) {
        this.needDoc = needDoc;
    }

    public void setSignOffline(int signOffline) {
        this.signOffline = signOffline;
    }

    public void setSignAheadTime(Integer signAheadTime) {
        this.signAheadTime = signAheadTime;
    }
}
