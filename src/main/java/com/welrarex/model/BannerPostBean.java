/*
 * Write-only request holder for a code and a token; it has setters but no getters to read them
 * back.
 */
package com.welrarex.model;

public class BannerPostBean {
    private String code;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
