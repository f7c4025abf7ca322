/*
 * Holds one record with an id, an int status, a message, a time string and a UserInfo. It has
 * getters only, so a status change needs a new object.
 */
package com.welrarex.model.community;

public class NewfriendModel {
    private int id;
    private int status;
    private String message;
    private String time;
    private UserInfo userinfo;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
