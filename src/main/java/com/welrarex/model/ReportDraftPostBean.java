/*
 * Write-only holder of a category, a device type and a token. Unset ints stay 0 and an unset token
 * stays null.
 */
package com.welrarex.model;

public class ReportDraftPostBean {
    private int category;
    private int deviceType;
    private String token;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
