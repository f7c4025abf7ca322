/*
 * Pairs a token with an insight id; the id reads 0 and the token null until set.
 */
package com.welrarex.model;

public class FindDetailPostBean {

    private String token;
    private int insightId;

    public int getInsightId() {
        return insightId;
    }

    public void setInsightId(int insightId) {
        this.insightId = insightId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
