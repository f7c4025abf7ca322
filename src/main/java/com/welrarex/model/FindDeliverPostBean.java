/*
 * Bundles a description, an insight id, a picture URL, user ids and a token as one request object,
 * with no checks on any field.
 */
package com.welrarex.model;

public class FindDeliverPostBean {
    private String desc;
    private int insightId;
    private String picUrl;
    /**
     * Held as one String rather than a list, so several ids travel as a single delimited value
     * that the caller builds.
     */
    private String uids;
    private String token;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInsightId() {
        return insightId;
    }

    public void setInsightId(int insightId) {
        this.insightId = insightId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
