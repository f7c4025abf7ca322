/*
 * Describes one user: uid, nickname, headimg, sex, and the user_type and is_vip ints; orgId,
 * userCode, dutyName, piny and organization_code; position and career ints; an eight_profit list;
 * and two boolean flags, selset and shutUp. It is Serializable, so it can travel inside
 * PublicModel's Serializable post beans. Every field except orgId has a setter, so callers can
 * edit a loaded instance in place.
 */
package com.welrarex.model.community;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes previously serialized bytes fail to read back.
 */
public class UserInfo implements Serializable {
    private int uid;
    private String nickname;
    private String headimg;
    private int sex;
    private int user_type;
    private int is_vip;
    /**
     * orgId is the one field with only a getter, so it keeps whatever value it was filled with, or
     * 0 if it never was.
     */
    private int orgId;
    private String userCode;
    private String dutyName;
    private String piny;
    private String organization_code;
    private int position_star;
    private int position_color;
    private int is_nation;
    private int career_direction;
    /**
     * setEight_profit stores the given list itself and getEight_profit returns that same list, so
     * changes made through either reference show up in this object.
     */
    private List<Integer> eight_profit;
    /**
     * selset and shutUp are plain booleans that start false.
     */
    private boolean selset;
    private boolean shutUp;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getPiny() {
        return piny;
    }

    public void setPiny(String piny) {
        this.piny = piny;
    }

    public String getOrganization_code() {
        return organization_code;
    }

    public void setOrganization_code(String organization_code) {
        this.organization_code = organization_code;
    }

    public int getPosition_star() {
        return position_star;
    }

    public void setPosition_star(int position_star) {
        this.position_star = position_star;
    }

    public int getPosition_color() {
        return position_color;
    }

    public void setPosition_color(int position_color) {
        this.position_color = position_color;
    }

    public int getIs_nation() {
        return is_nation;
    }

    public void setIs_nation(int is_nation) {
        this.is_nation = is_nation;
    }

    public int getCareer_direction() {
        return career_direction;
    }

    public void setCareer_direction(int career_direction) {
        this.career_direction = career_direction;
    }

    public List<Integer> getEight_profit() {
        return eight_profit;
    }

    public void setEight_profit(List<Integer> eight_profit) {
        this.eight_profit = eight_profit;
    }

    public boolean isSelset() {
        return selset;
    }

    public void setSelset(boolean selset) {
        this.selset = selset;
    }

    public boolean isShutUp() {
        return shutUp;
    }

    public void setShutUp(boolean shutUp) {
        this.shutUp = shutUp;
    }
}
