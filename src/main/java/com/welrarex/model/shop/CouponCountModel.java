/*
 * Holds two coupon counts as ints that default to 0. Nothing checks that coupon_count stays within
 * coupon_total_count.
 */
package com.welrarex.model.shop;

/**
 * 赞助 -- 优惠券
 */
public class CouponCountModel {

    private int coupon_count;
    private int coupon_total_count;

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }
}
