/*
 * Collects every value of one report in a mostly write-only holder: an id, type, confirm and
 * notice codes, an organisation id, the time span, text sections, image strings, receivers,
 * receiver groups and a token.
 */
package com.welrarex.model;

public class ReportSubmitBean {
    private int id;
    private int type;
    /**
     * Both confirm and sendNotice are int codes, not booleans, and they stay 0 when unset.
     */
    private int confirm;
    private int sendNotice;
    /**
     * A long while the other ids are int. Assigning an int here widens without loss, but narrowing
     * it back needs a cast.
     */
    private long orgId;
    private String startTime;
    private String endTime;
    private String finishWork;
    private String summary;
    private String selfReflect;
    private String needSupport;
    private String risk;
    private String url;
    private String plan;
    private String planSupport;
    private String address;
    private String pic;
    private String planPic;
    /**
     * Receivers and groups are single Strings here, not the lists used in ReportDetailBean and
     * ReportDraftDetailBean, so a list from those beans cannot be set directly. No format for the
     * string is defined in this class.
     */
    private String receiver;
    private String receiveGroup;
    private String token;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setSendNotice(int sendNotice) {
        this.sendNotice = sendNotice;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinishWork(String finishWork) {
        this.finishWork = finishWork;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSelfReflect(String selfReflect) {
        this.selfReflect = selfReflect;
    }

    public void setNeedSupport(String needSupport) {
        this.needSupport = needSupport;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlanSupport(String planSupport) {
        this.planSupport = planSupport;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * pic and planPic are the only fields with getters, so they are the only values that can be
     * read back after being set.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlanPic() {
        return planPic;
    }

    public void setPlanPic(String planPic) {
        this.planPic = planPic;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiveGroup(String receiveGroup) {
        this.receiveGroup = receiveGroup;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
