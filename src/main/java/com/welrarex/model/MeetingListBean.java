/*
 * Mutable holder for one list entry: uid, title, url and int status, each with an unchecked getter
 * and setter. Its uid is a String, while the staff and receiver beans use an int uid.
 */
package com.welrarex.model;

public class MeetingListBean {
    private String uid;
    private String title;
    private String url;
    private int status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
