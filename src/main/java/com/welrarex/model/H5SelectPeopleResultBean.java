/*
 * Write-only holder filled through setters with five string fields. Here uid is a String, not the
 * int used in FnModel, so numeric ids must be converted before they are set.
 */
package com.welrarex.model;

public class H5SelectPeopleResultBean {
    private String uid;
    private String nickname;
    private String headimg;
    private String dutyName;
    private String userCode;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
