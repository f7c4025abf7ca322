/*
 * Holds request parameters for changing a like on a meeting share, set through setters only.
 */
package com.welrarex.model.meeting;

public class MeetingShareLikeBean {
    private String token;
    private int meetingId;
    private int meetingShareId;
    /**
     * An int that defaults to 0, so leaving it unset gives the same value as an explicit 0.
     */
    private int likeStatus;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingShareId(int meetingShareId) {
        this.meetingShareId = meetingShareId;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
