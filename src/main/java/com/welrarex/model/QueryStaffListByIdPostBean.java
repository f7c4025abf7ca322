/*
 * Write-only pair of an int uid and a token. A uid that is never set reads as 0, not as absent.
 */
package com.welrarex.model;

public class QueryStaffListByIdPostBean {
    private int uid;
    private String token;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
