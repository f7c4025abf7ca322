/*
 * Carries a description, an insight id, a score and a token as one request body. The int fields
 * read 0 and the strings read null until set, and no range is enforced on score.
 */
package com.welrarex.model;

public class EvaluatePostBean {
    private String desc;
    private int insightId;
    private int score;
    private String token;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInsightId() {
        return insightId;
    }

    public void setInsightId(int insightId) {
        this.insightId = insightId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
