package com.welrarex.model.store;

public class CouponitemModel {

    // Read back by MyCouponAdapter, which lists the coupon's stores in a dialog.
    private String brandName;
    private String storeName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
