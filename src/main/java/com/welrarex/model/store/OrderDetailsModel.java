/*
 * Holds order details as a mutable bean: every scalar value is kept as a String with no parsing or
 * checking, and the items sit in a list of the nested GoodsListsBean. Setters store exactly what
 * they are given and getters hand it back, so any field that was never set reads as null. Callers
 * that need numbers or states must parse and interpret these strings themselves.
 */
package com.welrarex.model.store;

import java.util.List;

public class OrderDetailsModel {

    private String boxNum;
    private String integralPayAmount;
    private String boxPrice;
    private String tableCode;
    private String couponDeductionAmount;
    private String memberDifference;
    private String orderState;
    /**
     * setGoodsLists stores the list reference as given, and getGoodsLists returns that same
     * object, so edits made through either side change the list this model holds; it is null until
     * set.
     */
    private List<GoodsListsBean> goodsLists;

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getIntegralPayAmount() {
        return integralPayAmount;
    }

    public void setIntegralPayAmount(String integralPayAmount) {
        this.integralPayAmount = integralPayAmount;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public void setCouponDeductionAmount(String couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getMemberDifference() {
        return memberDifference;
    }

    public void setMemberDifference(String memberDifference) {
        this.memberDifference = memberDifference;
    }

    public List<GoodsListsBean> getGoodsLists() {
        return goodsLists;
    }

    public void setGoodsLists(List<GoodsListsBean> goodsLists) {
        this.goodsLists = goodsLists;
    }

    /**
     * Separate from OrderListModel.GoodsListsBean despite sharing its simple name, and not
     * Serializable, so imports must pick the right one.
     */
    public static class GoodsListsBean {

        private String goodsId;
        private String androidState;
        private String goodsAttributeType;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getAndroidState() {
            return androidState;
        }

        public void setAndroidState(String androidState) {
            this.androidState = androidState;
        }

        public String getGoodsAttributeType() {
            return goodsAttributeType;
        }

        public void setGoodsAttributeType(String goodsAttributeType) {
            this.goodsAttributeType = goodsAttributeType;
        }
    }
}
