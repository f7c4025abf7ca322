/*
 * Read-only result holding a float score and three name strings; score reads 0.0 when absent.
 */
package com.welrarex.model;

public class ImpPageInfoResultBean {
    private float score;
    private String title;
    private String orgName;
    private String brandName;

    public float getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getBrandName() {
        return brandName;
    }
}
