/*
 * Write-only request holder filled through nine setters with type codes, operator and org ids,
 * text, a picture URL, a time range and a token. startTime and endTime are plain strings, so no
 * format is checked here and no order between them is enforced.
 */
package com.welrarex.model;

public class FindSubPostBean {
    private String type;
    private String typeCode;
    private int opUid;
    private int orgId;
    private String desc;
    private String picUrl;
    private String startTime;
    private String endTime;
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setOpUid(int opUid) {
        this.opUid = opUid;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
