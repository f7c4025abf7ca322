/*
 * Holds a user profile: a long uid, a token, nickname, headimg, mobile, sex, a long birthday,
 * userType, userIdentity, the staff and hyMember flags, and hxCustom. Only nickname, headimg,
 * mobile and hyMember have setters, so only those four can change after the object is filled; uid,
 * token and the rest keep their first values.
 */
package com.welrarex.model.community;

public class User {
    private long uid;
    private String token;
    private String nickname;
    private String headimg;
    private String mobile;
    private int sex;
    /**
     * birthday is a long whose unit is not fixed here; it reads 0 when unset.
     */
    private long birthday;
    private int userType;
    private String userIdentity;
    private boolean staff;
    private boolean hyMember;
    private String hxCustom;

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public boolean isStaff() {
        return staff;
    }

    public boolean isHyMember() {
        return hyMember;
    }

    public void setHyMember(boolean hyMember) {
        this.hyMember = hyMember;
    }

    public String gethxCustom() {
        return hxCustom;
    }
}
