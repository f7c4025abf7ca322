/*
 * Holds a group's gid and title, both as read-only strings.
 */
package com.welrarex.model.community;

public class CreateGroupModel {
    private String gid;
    private String title;

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }
}
