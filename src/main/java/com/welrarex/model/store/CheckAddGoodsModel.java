/*
 * Holds the result of an add-goods check as plain text: an outer holder with one flag string and
 * one order record, where the order record carries scalar order fields and a list of per-item
 * records. Every value is stored and returned exactly as set, null until set, with no parsing or
 * checks, so amounts, counts and times stay strings that callers must convert. Objects are filled
 * through the setters and read through the getters in any order. Only the two toString methods do
 * more than get or set, and the order record's summary nests each item's summary.
 */
package com.welrarex.model.store;

import java.util.List;

public class CheckAddGoodsModel {

    /**
     * Kept as a string rather than a boolean, so whatever text is set is held unchanged and reads
     * null until set; callers decide how to compare it.
     */
    private String isAddGoods;
    /**
     * The single order record; it stays null until setAddGoods is called, so readers of
     * getAddGoods must allow for that.
     */
    private AddGoodsBean addGoods;

    public String getIsAddGoods() {
        return isAddGoods;
    }

    public void setIsAddGoods(String isAddGoods) {
        this.isAddGoods = isAddGoods;
    }

    public AddGoodsBean getAddGoods() {
        return addGoods;
    }

    public void setAddGoods(AddGoodsBean addGoods) {
        this.addGoods = addGoods;
    }

    /**
     * Declared static, so an order record can be built without an outer CheckAddGoodsModel and is
     * tied to one only through setAddGoods.
     */
    public static class AddGoodsBean {

        private String brandName;
        private String storeName;
        private String eatMode;
        /**
         * The record has its own goodsNumTotal and each item in goodsLists has one too; nothing
         * here sums or compares them, so whoever fills them keeps them consistent.
         */
        private String goodsNumTotal;

        private String memberDifference;
        private String orderCode;
        private String tradeNo;
        private String tableCode;
        private String orderState;
        private String createOrderTime;
        private String couponDeductionAmount;
        private String boxPrice;
        private String integralPayAmount;
        private String boxNum;
        /**
         * The field name starts with a capital letter while its accessors are getTakeMealNum and
         * setTakeMealNum, so binding by field name and binding by accessor name see different
         * spellings.
         */
        private String TakeMealNum;
        private String tableId;
        private String tableName;
        /**
         * Like goodsNumTotal, this total also exists on each item, and the two are independent
         * strings that are never reconciled here.
         */
        private String payAmountTotal;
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

        public String getPayAmountTotal() {
            return payAmountTotal;
        }

        public void setPayAmountTotal(String payAmountTotal) {
            this.payAmountTotal = payAmountTotal;
        }

        public String getTableId() {
            return tableId;
        }

        public void setTableId(String tableId) {
            this.tableId = tableId;
        }

        public String getTakeMealNum() {
            return TakeMealNum;
        }

        public void setTakeMealNum(String takeMealNum) {
            // No this. prefix is needed because Java names are case-sensitive: the parameter
            // takeMealNum and the field TakeMealNum are different names, so this line writes the
            // field.
            TakeMealNum = takeMealNum;
        }

        public String getGoodsNumTotal() {
            return goodsNumTotal;
        }

        public void setGoodsNumTotal(String goodsNumTotal) {
            this.goodsNumTotal = goodsNumTotal;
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

        public String getTableCode() {
            return tableCode;
        }

        public void setTableCode(String tableCode) {
            this.tableCode = tableCode;
        }

        public String getCreateOrderTime() {
            return createOrderTime;
        }

        public void setCreateOrderTime(String createOrderTime) {
            this.createOrderTime = createOrderTime;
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

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getMemberDifference() {
            return memberDifference;
        }

        public void setMemberDifference(String memberDifference) {
            this.memberDifference = memberDifference;
        }

        /**
         * Declared after the other accessors but an ordinary field; it is null, not an empty list,
         * until setGoodsLists is called.
         */
        private List<GoodsListsBean> goodsLists;

        public List<GoodsListsBean> getGoodsLists() {
            return goodsLists;
        }

        /**
         * Stores the reference passed in without copying, and the getter hands the same list back,
         * so later changes to that list show through this record.
         */
        public void setGoodsLists(List<GoodsListsBean> goodsLists) {
            this.goodsLists = goodsLists;
        }

        /**
         * Lists thirteen scalar fields plus goodsLists, and leaves out goodsNumTotal, TakeMealNum,
         * tableId, tableName, payAmountTotal and topupPayAmounts, so those never appear in this
         * output. Null fields print as the text null, and for the usual List implementations
         * goodsLists is rendered by calling each item's toString.
         */
        @Override
        public String toString() {
            return "AddGoodsBean{" +
                    "brandName='" + brandName + '\'' +
                    ", tradeNo='" + tradeNo + '\'' +
                    ", tableCode='" + tableCode + '\'' +
                    ", createOrderTime='" + createOrderTime + '\'' +
                    ", couponDeductionAmount='" + couponDeductionAmount + '\'' +
                    ", orderState='" + orderState + '\'' +
                    ", boxNum='" + boxNum + '\'' +
                    ", integralPayAmount='" + integralPayAmount + '\'' +
                    ", boxPrice='" + boxPrice + '\'' +
                    ", eatMode='" + eatMode + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", memberDifference='" + memberDifference + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", goodsLists=" + goodsLists +
                    '}';
        }

        /**
         * Static nested item record; items are created on their own and attached only by putting
         * them in the order record's goodsLists.
         */
        public static class GoodsListsBean {

            /**
             * goodsNames and goodsName are two separate fields with their own accessors; setting
             * one leaves the other unchanged.
             */
            private String goodsNames;

            /**
             * The accessors keep the goodesNum spelling, so callers must use that exact name.
             */
            private String goodesNum;

            private String payAmount;
            private String goodsId;
            private String goodsName;
            private String androidState;
            private String goodsAttributeType;
            private String payAmountTotal;
            private String goodsNumTotal;

            public String getPayAmountTotal() {
                return payAmountTotal;
            }

            public void setPayAmountTotal(String payAmountTotal) {
                this.payAmountTotal = payAmountTotal;
            }

            public String getGoodsNumTotal() {
                return goodsNumTotal;
            }

            public void setGoodsNumTotal(String goodsNumTotal) {
                this.goodsNumTotal = goodsNumTotal;
            }

            public String getGoodsNames() {
                return goodsNames;
            }

            public void setGoodsNames(String goodsNames) {
                this.goodsNames = goodsNames;
            }

            public String getGoodesNum() {
                return goodesNum;
            }

            public void setGoodesNum(String goodesNum) {
                this.goodesNum = goodesNum;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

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

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsAttributeType() {
                return goodsAttributeType;
            }

            public void setGoodsAttributeType(String goodsAttributeType) {
                this.goodsAttributeType = goodsAttributeType;
            }

            /**
             * Unlike the order record's summary, this one includes all nine item fields, with null
             * values printed as the text null.
             */
            @Override
            public String toString() {
                return "GoodsListsBean{" +
                        "goodsNames='" + goodsNames + '\'' +
                        ", goodesNum='" + goodesNum + '\'' +
                        ", payAmount='" + payAmount + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", androidState='" + androidState + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsAttributeType='" + goodsAttributeType + '\'' +
                        ", payAmountTotal='" + payAmountTotal + '\'' +
                        ", goodsNumTotal='" + goodsNumTotal + '\'' +
                        '}';
            }
        }
    }
}
