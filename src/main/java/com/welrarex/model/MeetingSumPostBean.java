/*
 * Builds a payload of a meeting id, a type, summary text, an attachment list and a token. Only the
 * attachment list can be read back; the other four fields have setters alone.
 */
package com.welrarex.model;

import java.util.List;

public class MeetingSumPostBean {
    private int meetingId;
    private int type;
    private String summary;
    private List<AttachListBean> attachList;
    private String token;

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * attachments directly.
     */
    public List<AttachListBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachListBean> attachList) {
        this.attachList = attachList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * One attachment. Its name and path can be read and written, but its url can only be written.
     */
    public static class AttachListBean {
        private String name;
        private String path;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
