/*
 * Read-only user record with uid, nickname, headimg, user_type and level_id. level_id is kept as a
 * String, while uid and user_type are ints.
 */
package com.welrarex.model.community;

public class BlackListModel {
    private int uid;
    private String nickname;
    private String headimg;
    private int user_type;
    private String level_id;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getLevel_id() {
        return level_id;
    }
}
