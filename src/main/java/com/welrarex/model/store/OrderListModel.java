/*
 * Carries one order as a Serializable bean of String fields plus a list of nested GoodsListsBean
 * items, so a whole order and its goods can be written out by Java serialization. Every getter
 * returns the stored value unchanged and every setter overwrites it without checks, so unset
 * fields are null. Totals such as payAmountTotal are not derived from the item list here. The
 * fields overlap those of OrderDetailsModel, but the two classes share no type, so values must be
 * copied across by hand.
 */
package com.welrarex.model.store;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the shape of the class; adding,
 * removing or retyping a field changes it, and older serialized forms of this class then fail to
 * deserialize.
 */
public class OrderListModel implements Serializable {

    private String tradeNo;
    private String orderNo;
    private String payAmountTotal;
    private String brandName;
    private String goodsNumTotal;
    private String orderState;
    private String storeId;
    private String storeName;
    private String createOrderTime;
    private String isMember;
    private String eatMode;
    private String orgPriceTotal;
    private String orderCode;
    private String memberDifference;
    /**
     * Serialization writes this list along with the order, so the runtime List implementation must
     * itself be Serializable, otherwise writing the order throws NotSerializableException; its
     * GoodsListsBean elements are Serializable too. The setter keeps the given reference, so later
     * changes to that list show up here.
     */
    private List<GoodsListsBean> goodsLists;
    private String boxNum;
    private String integralPayAmount;
    private String boxPrice;
    private String tableCode;
    private String couponDeductionAmount;
    private String tableId;
    /**
     * Unlike the other fields, this name starts with a capital letter while its accessors are
     * getTakeMealNum and setTakeMealNum; anything that matches by field name sees TakeMealNum,
     * while bean-style accessor lookup sees takeMealNum.
     */
    private String TakeMealNum;
    private String tableName;
    private String topupPayAmounts;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTopupPayAmounts() {
        return topupPayAmounts;
    }

    public void setTopupPayAmounts(String topupPayAmounts) {
        this.topupPayAmounts = topupPayAmounts;
    }

    public String getTakeMealNum() {
        return TakeMealNum;
    }

    /**
     * No this prefix is needed because the parameter differs from the field only in the case of
     * its first letter, and Java names are case sensitive.
     */
    public void setTakeMealNum(String takeMealNum) {
        TakeMealNum = takeMealNum;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public void setCouponDeductionAmount(String couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    public String getIntegralPayAmount() {
        return integralPayAmount;
    }

    public void setIntegralPayAmount(String integralPayAmount) {
        this.integralPayAmount = integralPayAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPayAmountTotal() {
        return payAmountTotal;
    }

    public void setPayAmountTotal(String payAmountTotal) {
        this.payAmountTotal = payAmountTotal;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getGoodsNumTotal() {
        return goodsNumTotal;
    }

    public void setGoodsNumTotal(String goodsNumTotal) {
        this.goodsNumTotal = goodsNumTotal;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public void setCreateOrderTime(String createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getOrgPriceTotal() {
        return orgPriceTotal;
    }

    public void setOrgPriceTotal(String orgPriceTotal) {
        this.orgPriceTotal = orgPriceTotal;
    }

    public String getEatMode() {
        return eatMode;
    }

    public void setEatMode(String eatMode) {
        this.eatMode = eatMode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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
     * Each item of an order's goodsLists; it implements Serializable because the outer class
     * serializes the list of items along with its own fields, and it is a distinct type from
     * OrderDetailsModel.GoodsListsBean.
     */
    public static class GoodsListsBean implements Serializable {
        /**
         * goodeDesc and goodesNum keep their spelling in the field, getter and setter names alike,
         * so renaming any of them changes the property names that reflection sees as well as the
         * computed serialVersionUID.
         */
        private String goodeDesc;
        private String goodsId;
        private String goodsName;
        private String orgPrice;
        private String goodesNum;
        private String payAmount;
        private String imgUrl;
        /**
         * Stored independently of goodsName; setting one never updates the other.
         */
        private String goodsNames;

        public String getGoodsNames() {
            return goodsNames;
        }

        public void setGoodsNames(String goodsNames) {
            this.goodsNames = goodsNames;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getGoodesNum() {
            return goodesNum;
        }

        public void setGoodesNum(String goodesNum) {
            this.goodesNum = goodesNum;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodeDesc() {
            return goodeDesc;
        }

        public void setGoodeDesc(String goodeDesc) {
            this.goodeDesc = goodeDesc;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getOrgPrice() {
            return orgPrice;
        }

        public void setOrgPrice(String orgPrice) {
            this.orgPrice = orgPrice;
        }
    }

}
