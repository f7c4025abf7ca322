/*
 * Mutable form of a report draft. It has the same time span, text sections, image strings and
 * receiver lists as ReportDetailBean, plus a category, a device type, a body string and a token.
 * Most text sections have both a getter and a setter. Category, deviceType, the two times, body
 * and token can only be written. receiveGroup can only be read, so no method of this class ever
 * fills it.
 */
package com.welrarex.model;

import com.welrarex.model.community.AllFriendInfoListModel;

import java.util.List;

public class ReportDraftDetailBean {
    private int type;
    private int category;
    private int deviceType;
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
     * Receivers reuse the list entry type from AllFriendInfoListModel, whereas ReportDetailBean
     * uses its own ReceiverListBean, so converting between the two needs a field-by-field copy.
     */
    private List<AllFriendInfoListModel.ListBean> receiverList;
    private List<ReceiveGroupBean> receiveGroup;
    /**
     * Independent of the separate text sections; setting body does not fill or clear them.
     */
    private String body;
    private String token;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinishWork() {
        return finishWork;
    }

    public void setFinishWork(String finishWork) {
        this.finishWork = finishWork;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSelfReflect() {
        return selfReflect;
    }

    public void setSelfReflect(String selfReflect) {
        this.selfReflect = selfReflect;
    }

    public String getNeedSupport() {
        return needSupport;
    }

    public void setNeedSupport(String needSupport) {
        this.needSupport = needSupport;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlanSupport() {
        return planSupport;
    }

    public void setPlanSupport(String planSupport) {
        this.planSupport = planSupport;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public List<AllFriendInfoListModel.ListBean> getReceiverList() {
        return receiverList;
    }

    /**
     * Stores the caller's list reference directly. Later edits to that list change this draft's
     * receivers, and passing null clears them.
     */
    public void setReceiverList(List<AllFriendInfoListModel.ListBean> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * Returns the stored list or null. There is no setter, so it stays null unless something
     * assigns the field from outside.
     */
    public List<ReceiveGroupBean> getReceiveGroup() {
        return receiveGroup;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Separate from ReportDetailBean.ReceiveGroupBean despite having identical gid and name
     * fields, so one list type cannot stand in for the other.
     */
    public static class ReceiveGroupBean {
        private String gid;
        private String name;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }
    }
}
