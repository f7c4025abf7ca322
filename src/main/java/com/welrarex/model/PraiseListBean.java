/*
 * Read-only pairing of a community user with a time that is kept as unparsed text.
 */
package com.welrarex.model;

import com.welrarex.model.community.UserInfo;

public class PraiseListBean {
    private UserInfo user;
    private String time;

    public UserInfo getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }
}
