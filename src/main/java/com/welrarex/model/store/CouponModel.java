/*
 * Describes one coupon and the stores it applies to, as a flat set of text fields plus a list of
 * store records. Every field holds the string it was set to, null until set, with no parsing or
 * checks, so amounts, dates and fields such as isAllStore and isMemberUse stay text for callers to
 * interpret. The coupon and its nested store record both implement Serializable, so a whole
 * coupon, list included, can go through Java serialization provided the list set into storeList is
 * itself serializable.
 */
package com.welrarex.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping fields changes it, and instances serialized before such a change no longer
 * deserialize.
 */
public class CouponModel implements Serializable {

    private String brandName;
    private String couponName;
    /**
     * alreadUsed and notUsed also appear on CouponCountModel and CouponWrapModel; these per-coupon
     * copies are independent strings that nothing here links to those.
     */
    private String alreadUsed;
    private String arriveAmount;
    private String userTime;
    private String couponId;
    private String faceAmount;
    private String notUsed;
    private String useDate;
    private String isAllStore;
    private String state;
    private String brandLogo;
    private String isMemberUse;
    private String memberId;
    /**
     * Null until setStoreList is called; the setter stores the given reference without copying, so
     * changes to that list show through this coupon.
     */
    private List<StoreListBean> storeList;


    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getAlreadUsed() {
        return alreadUsed;
    }

    public void setAlreadUsed(String alreadUsed) {
        this.alreadUsed = alreadUsed;
    }

    public String getArriveAmount() {
        return arriveAmount;
    }

    public void setArriveAmount(String arriveAmount) {
        this.arriveAmount = arriveAmount;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getFaceAmount() {
        return faceAmount;
    }

    public void setFaceAmount(String faceAmount) {
        this.faceAmount = faceAmount;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getIsAllStore() {
        return isAllStore;
    }

    public void setIsAllStore(String isAllStore) {
        this.isAllStore = isAllStore;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getIsMemberUse() {
        return isMemberUse;
    }

    public void setIsMemberUse(String isMemberUse) {
        this.isMemberUse = isMemberUse;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    /**
     * Must be Serializable because serializing a coupon also writes each element of storeList;
     * without it, a coupon with a non-empty list would fail with NotSerializableException. Being
     * static, it holds no hidden reference to an enclosing coupon, so nothing extra is dragged
     * into the stream.
     */
    public static class StoreListBean implements Serializable{
        private String littleBeautifulAddress;
        private String storeName;
        private String storeId;

        public String getLittleBeautifulAddress() {
            return littleBeautifulAddress;
        }

        public void setLittleBeautifulAddress(String littleBeautifulAddress) {
            this.littleBeautifulAddress = littleBeautifulAddress;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
