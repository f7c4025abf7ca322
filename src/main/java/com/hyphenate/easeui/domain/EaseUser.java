/*
 * Holds what the chat screens show of one chat id: a display name, an avatar URL and badge fields
 * that mirror the columns of the friends table. Only the id is set at construction; every other
 * field stays null or 0 until a setter fills it. Being Serializable, the object can travel inside
 * an Intent or Bundle.
 */
package com.hyphenate.easeui.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A chat user (or group) as the chat screens show it: the chat id, a display name, an avatar URL
 * and the badge data drawn around the avatar.
 */
public class EaseUser implements Serializable {
    /**
     * There is no setter, so the id stays the one given to the constructor.
     */
    private String username;
    /**
     * May be null; the notifier and the chat title then show the chat id instead.
     */
    private String nickname;
    private String avatar;
    private String organization_code;
    private int position_star;
    private int position_color;
    private int is_nation;
    private int career_direction;
    /**
     * Held here as a list of integers, while the friends table keeps this column as text.
     */
    private List<Integer> eight_profit;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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
}
