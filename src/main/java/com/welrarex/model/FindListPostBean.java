/*
 * Write-only paging request built through setters. Here type is a String, while
 * FindListResultBean.type is an int, so a value read from a result must be turned into text before
 * it is set. Unset page and size stay 0.
 */
package com.welrarex.model;

public class FindListPostBean {
    private String type;
    private String code;
    private int page;
    private int size;
    private int relationMe;
    private int state;
    private String token;

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRelationMe(int relationMe) {
        this.relationMe = relationMe;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
