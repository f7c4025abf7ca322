/*
 * Write-only request holder for an evaluation: an id, text, an int score, a picture URL, a staff
 * list and a token.
 */
package com.welrarex.model;

import java.util.List;

public class FindEvaPostBean {
    private int insightId;
    private String desc;
    private int score;
    private String picUrl;
    private List<StaffListBean> staffList;
    private String token;

    public void setInsightId(int insightId) {
        this.insightId = insightId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The list reference is stored as given, so any later changes the caller makes to that list
     * show up in this bean.
     */
    public void setStaffList(List<StaffListBean> staffList) {
        this.staffList = staffList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Staff entry holding a uid and an orgId, both ints that stay 0 if never set.
     */
    public static class StaffListBean {
        private int uid;
        private int orgId;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }
    }
}
