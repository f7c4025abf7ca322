/*
 * Write-only pair of a text string and a token; neither can be read back through this class.
 */
package com.welrarex.model;

public class QrResultBean {
    private String text;
    private String token;

    public void setText(String text) {
        this.text = text;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
