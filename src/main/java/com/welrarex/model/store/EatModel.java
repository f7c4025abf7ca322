/*
 * Holds order summary figures in text form: member flag, eat mode, store and brand names, pay
 * amounts, totals and counts. Every field except youhuijuan is a String set and read unchanged,
 * null until set, so callers parse amounts themselves. Nothing here computes a total from the
 * parts.
 */
package com.welrarex.model.store;

public class EatModel {
    private String isMember;
    private String payAmount;
    private String eatMode;
    private String storeName;
    private String brandName;
    private String balancePay;
    private String integralPay;
    /**
     * The only primitive field: it starts at 0.0 rather than null, so an unset value can't be told
     * from a real zero, and as a double it carries binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double youhuijuan;


    public String getBalancePay() {
        return balancePay;
    }

    public void setBalancePay(String balancePay) {
        this.balancePay = balancePay;
    }

    public String getIntegralPay() {
        return integralPay;
    }

    public void setIntegralPay(String integralPay) {
        this.integralPay = integralPay;
    }

    public double getYouhuijuan() {
        return youhuijuan;
    }

    public void setYouhuijuan(double youhuijuan) {
        this.youhuijuan = youhuijuan;
    }

    /**
     * Declared after the first accessors, but ordinary instance fields like the rest; their
     * position has no effect.
     */
    private String totalPrice;
    private String totalNum;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getEatMode() {
        return eatMode;
    }

    public void setEatMode(String eatMode) {
        this.eatMode = eatMode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
