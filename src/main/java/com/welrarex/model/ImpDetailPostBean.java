/*
 * Pairs an improveId with a token; the id reads 0 and the token null until set, and nothing is
 * checked.
 */
package com.welrarex.model;

public class ImpDetailPostBean {


    private int improveId ;
    private String token ;

    public int getImproveId() {
        return improveId;
    }

    public void setImproveId(int improveId) {
        this.improveId = improveId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
