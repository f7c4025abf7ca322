/*
 * Carries three coupon tallies as strings: alreadUsed, expired and notUsed. Each is stored and
 * returned unchanged, null until set, so callers parse them before counting.
 */
package com.welrarex.model.store;

public class CouponCountModel {

    private String alreadUsed;
    private String expired;
    private String notUsed;

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getAlreadUsed() {
        return alreadUsed;
    }

    public void setAlreadUsed(String alreadUsed) {
        this.alreadUsed = alreadUsed;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }
}
