/*
 * Write-only holder of a single token, which stays null until setToken is called.
 */
package com.welrarex.model;

public class ProfitPostBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
