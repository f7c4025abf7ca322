/*
 * Request body for a paged leave list: page, size, an unApproval value and the token. Any int that
 * is not set stays 0.
 */
package com.welrarex.model;

public class AttLeavePostBean {
    private int page;
    private int size;
    private int unApproval;
    private String token;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUnApproval(int unApproval) {
        this.unApproval = unApproval;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
