/*
 * Write-only holder of a pptId, a business id and type pair, and a token. Unset ints stay 0 and an
 * unset token stays null.
 */
package com.welrarex.model;

public class PPTViewPostBean {
    private int pptId;
    private int bizId;
    private int bizType;
    private String token;

    public void setPptId(int pptId) {
        this.pptId = pptId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
