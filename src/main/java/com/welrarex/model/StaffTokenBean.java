/*
 * Holds a mobile number, an int agree_status and a token. It has setters only, so nothing in this
 * class reads the values back.
 */
package com.welrarex.model;

public class StaffTokenBean {
    private String mobile;
    private int agree_status;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAgree_status(int agree_status) {
        this.agree_status = agree_status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
