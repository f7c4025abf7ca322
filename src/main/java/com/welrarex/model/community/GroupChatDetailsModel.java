/*
 * Read-only group details: gid, title, img, notice, a member count in numbers, category as an int,
 * and a mute boolean that is false when not filled.
 */
package com.welrarex.model.community;

public class GroupChatDetailsModel {
    private String gid;
    private String title;
    private String img;
    private String notice;
    private int numbers;
    private int category;
    private boolean mute;

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getNotice() {
        return notice;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getCategory() {
        return category;
    }

    public boolean isMute() {
        return mute;
    }
}
