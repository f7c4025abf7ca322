/*
 * Read-only int uid, real name and avatar of one staff member; none of its own methods assign
 * them.
 */
package com.welrarex.model;

public class MeetingStaffItemBean {
    private int uid;
    private String realName;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }
}
