/*
 * Read-only follow relation: the target to_uid as a String, plus is_follow and type ints.
 */
package com.welrarex.model.community;

public class RelationFollwModel {
    private String to_uid;
    private int is_follow;
    private int type;

    public String getTo_uid() {
        return to_uid;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getType() {
        return type;
    }
}
