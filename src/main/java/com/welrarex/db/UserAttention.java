package com.welrarex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserAttention {
    @Id(autoincrement = true)
    private long uid;
    private String nickname;
    private String headimg;
    private int sex;
    private int is_vip;
    private int user_type;
    private int is_follow;
    private String letter;
    private String organization_code;
    private int position_star;
    private int position_color;
    private int is_nation;
    private int career_direction;
    private String eight_profit;

    @Generated(hash = 1837400320)
    public UserAttention(long uid, String nickname, String headimg, int sex,
            int is_vip, int user_type, int is_follow, String letter,
            String organization_code, int position_star, int position_color,
            int is_nation, int career_direction, String eight_profit) {
        this.uid = uid;
        this.nickname = nickname;
        this.headimg = headimg;
        this.sex = sex;
        this.is_vip = is_vip;
        this.user_type = user_type;
        this.is_follow = is_follow;
        this.letter = letter;
        this.organization_code = organization_code;
        this.position_star = position_star;
        this.position_color = position_color;
        this.is_nation = is_nation;
        this.career_direction = career_direction;
        this.eight_profit = eight_profit;
    }

    @Generated(hash = 1417878038)
    public UserAttention() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_vip() {
        return this.is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getUser_type() {
        return this.user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_follow() {
        return this.is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getLetter() {
        return this.letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getPosition_star() {
        return this.position_star;
    }

    public void setPosition_star(int position_star) {
        this.position_star = position_star;
    }

    public String getOrganization_code() {
        return this.organization_code;
    }

    public void setOrganization_code(String organization_code) {
        this.organization_code = organization_code;
    }

    public String getEight_profit() {
        return this.eight_profit;
    }

    public void setEight_profit(String eight_profit) {
        this.eight_profit = eight_profit;
    }

    public int getCareer_direction() {
        return this.career_direction;
    }

    public void setCareer_direction(int career_direction) {
        this.career_direction = career_direction;
    }

    public int getIs_nation() {
        return this.is_nation;
    }

    public void setIs_nation(int is_nation) {
        this.is_nation = is_nation;
    }

    public int getPosition_color() {
        return this.position_color;
    }

    public void setPosition_color(int position_color) {
        this.position_color = position_color;
    }


}
