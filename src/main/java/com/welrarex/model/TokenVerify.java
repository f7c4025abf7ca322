/*
 * Holds an os string, a mobile number, a token and a url through setters. There are no getters, so
 * nothing here reads them back, and no value is checked.
 */
package com.welrarex.model;

public class TokenVerify {
    private String os;
    private String mobile;
    private String token;
    private String url;

    public void setOs(String os) {
        this.os = os;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
