/*
 * Read-only profile card: uid, nickname, headimg, mobile, company, org and duty names, staff_url
 * and an is_friend int.
 */
package com.welrarex.model.community;

public class VitaeModel {
    private int uid;
    private String nickname;
    private String headimg;
    private String mobile;
    /**
     * duty_name and dutyName are two independent fields with separate getters. Filling one leaves
     * the other null, so readers must check whichever one their source fills.
     */
    private String duty_name;
    private String dutyName;
    private String companyName;
    private String orgName;
    private String staff_url;
    private int is_friend;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getStaff_url() {
        return staff_url;
    }

    public int getIs_friend() {
        return is_friend;
    }
}
