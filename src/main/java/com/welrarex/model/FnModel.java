/*
 * Read-only holder of a String id, an int uid, a nickName and an int did.
 */
package com.welrarex.model;

public class FnModel {
    private String id;
    private int uid;
    private String nickName;
    private int did;

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getDid() {
        return did;
    }
}
