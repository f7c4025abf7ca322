/*
 * Carries one request to share a note: the note id, a share type code, the groups and users to
 * share with, and a token, each stored as given with no checks.
 */
package com.welrarex.model.meeting;

public class MeetingNoteShareBean {

    /**
     * Kept as one string, so a reader must split it on commas. Neither id list is parsed or
     * validated here.
     */
    private String groupIds;   //组织id(group_id)列表 1,2,3
    private int noteId;       //操作的日志id
    /**
     * Defaults to 0, which is none of the listed codes.
     */
    private int shareType;    //1-部门 2-自定义 3-同步 4-同步并公开
    private String userIds;   //人员id列表 1,2,3
    private String token;

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
