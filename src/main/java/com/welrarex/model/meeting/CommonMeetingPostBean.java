/*
 * Collects request parameters used by several meeting operations. It has setters only, so the
 * values leave the object only through reflective access such as serialization. Callers set just
 * the fields an operation needs, and every other field keeps its default.
 */
package com.welrarex.model.meeting;

public class CommonMeetingPostBean {
    private String token;
    /**
     * The int fields default to 0 and cannot be null, so an unset id cannot be told apart from an
     * explicit id of 0.
     */
    private int meetingId;
    private int noteId;
    private int taskId;
    private int journalId;
    private int journalType;
    private int opType;
    private int isJoin;
    /**
     * String fields stay null when not set.
     */
    private String refuseCause;
    private int status;
    private int type;
    private int state;
    private int limit;
    private String content;
    private String summary;
    private String groupIds;
    private String orgIds;
    /**
     * The doubles default to 0.0, so a location that was never set reads as latitude 0 and
     * longitude 0, not as absent.
     */
    private double signInLat;
    private double signInLng;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setRefuseCause(String refuseCause) {
        this.refuseCause = refuseCause;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public void setSignInLat(double signInLat) {
        this.signInLat = signInLat;
    }

    public void setSignInLng(double signInLng) {
        this.signInLng = signInLng;
    }

    public void setType(int type) {
        this.type = type;
    }
}
