/*
 * Holds request parameters for a paged task lookup by uid, type and sourceId, set through setters
 * only.
 */
package com.welrarex.model.meeting;

public class MeetingTaskPostBean {
    private String token;
    private int uid;
    private String type;
    private int sourceId;
    /**
     * page and size stay 0 when not set, because int fields cannot be null.
     */
    private int page;
    private int size;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
