/*
 * Request body with a pid, a date string and the login token; pid is 0 if it is never set.
 */
package com.welrarex.model;

public class AttListPostBean {
    private int pid;
    private String token;
    private String date;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
