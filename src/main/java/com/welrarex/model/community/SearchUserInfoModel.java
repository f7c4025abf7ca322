/*
 * Holds follow and fan data for one UserInfo through plain getters and setters, without
 * Serializable.
 */
package com.welrarex.model.community;

public class SearchUserInfoModel {

    private int is_follow;
    private int fans_count;
    /**
     * vip_count is a String while fans_count is an int, so numeric use of vip_count needs parsing
     * and can fail on null or non-numeric text.
     */
    private String vip_count;
    private UserInfo userinfo;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public String getVip_count() {
        return vip_count;
    }

    public void setVip_count(String vip_count) {
        this.vip_count = vip_count;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
