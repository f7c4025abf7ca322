/*
 * Holds one detail record as plain data. An outer object carries code, msg and one DataBean, which
 * describes one replenishment entry and links to a SuccessBean and a FailBean, with goods-item
 * types beneath those. The nested FailBean keeps its fields private behind accessors. SuccessBean
 * gives a declared element type only to its grounding list. Every accessor simply returns or
 * replaces a stored reference or primitive, so there is no call order to respect: an unset object
 * field reads as null, and an unset double reads as 0.0.
 */
package com.welrarex.model.machine;

import java.util.List;

/**
 * Outer holder. Its nested types share simple names with those nested in ReplenOrderDetailModel
 * but are distinct classes, so code using both must qualify them, as in
 * ReplenOrderDetailModelv2.DataBean.
 */
public class ReplenOrderDetailModelv2 {

    private String code;
    /**
     * When null, chained calls such as getData().getFail() throw NullPointerException, so callers
     * check it before going deeper.
     */
    private DataBean data;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Besides the entry's identifying and status fields, it carries paging values and door times.
     * These are untyped except where declared String or List<?>.
     */
    public static class DataBean {

        /**
         * pageNo and pageSize are Object, so a caller reading them as numbers must check the
         * runtime type first. Nothing here ties them to the size of any list in this bean.
         */
        private Object pageNo;
        private Object pageSize;
        private String id;
        private String uId;
        private Object name;
        private Object machineId;
        /**
         * Machine number and name are text, so they can be read without casting.
         */
        private String machineNum;
        private String machineName;
        private Object createDate;
        private String replenishmentId;
        /**
         * Stored unparsed, so ordering entries by time works on the raw strings only when every
         * value shares one fixed-width layout.
         */
        private String replenishmentTime;
        private String status;
        private Object remark;
        /**
         * This field, groundingNumber, groundingGoods and undercarriageGoods are separate from
         * SuccessBean's fields of the same names. Writing one leaves the other unchanged.
         */
        private Object undercarriageNumber;
        private Object groundingNumber;
        private SuccessBean success;
        private FailBean fail;
        /**
         * The open and close times are untyped, and no check here relates them, so nothing ensures
         * the close time follows the open time.
         */
        private Object opendoorTime;
        private Object closedoorTime;
        /**
         * Wildcard lists: elements come out as Object, and through this type nothing except null
         * can be added. Building one means creating a typed list first and passing it to the
         * setter.
         */
        private List<?> replenishmentItemList;
        private List<?> replenishmentCountList;
        private List<?> groundingGoods;
        private List<?> undercarriageGoods;

        public Object getPageNo() {
            return pageNo;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Under the JavaBeans rules, getUId and setUId name a property UId, not uId as the field
         * is spelled. Property-based and field-based tools therefore see different names.
         */
        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getMachineId() {
            return machineId;
        }

        public void setMachineId(Object machineId) {
            this.machineId = machineId;
        }

        public String getMachineNum() {
            return machineNum;
        }

        public void setMachineNum(String machineNum) {
            this.machineNum = machineNum;
        }

        public String getMachineName() {
            return machineName;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public String getReplenishmentId() {
            return replenishmentId;
        }

        public void setReplenishmentId(String replenishmentId) {
            this.replenishmentId = replenishmentId;
        }

        public String getReplenishmentTime() {
            return replenishmentTime;
        }

        public void setReplenishmentTime(String replenishmentTime) {
            this.replenishmentTime = replenishmentTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getUndercarriageNumber() {
            return undercarriageNumber;
        }

        public void setUndercarriageNumber(Object undercarriageNumber) {
            this.undercarriageNumber = undercarriageNumber;
        }

        public Object getGroundingNumber() {
            return groundingNumber;
        }

        public void setGroundingNumber(Object groundingNumber) {
            this.groundingNumber = groundingNumber;
        }

        public SuccessBean getSuccess() {
            return success;
        }

        public void setSuccess(SuccessBean success) {
            this.success = success;
        }

        public FailBean getFail() {
            return fail;
        }

        public void setFail(FailBean fail) {
            this.fail = fail;
        }

        public Object getOpendoorTime() {
            return opendoorTime;
        }

        public void setOpendoorTime(Object opendoorTime) {
            this.opendoorTime = opendoorTime;
        }

        public Object getClosedoorTime() {
            return closedoorTime;
        }

        public void setClosedoorTime(Object closedoorTime) {
            this.closedoorTime = closedoorTime;
        }

        /**
         * Returns the stored list itself, so changes made through the result, where the element
         * type allows, show up in the bean.
         */
        public List<?> getReplenishmentItemList() {
            return replenishmentItemList;
        }

        public void setReplenishmentItemList(List<?> replenishmentItemList) {
            this.replenishmentItemList = replenishmentItemList;
        }

        public List<?> getReplenishmentCountList() {
            return replenishmentCountList;
        }

        public void setReplenishmentCountList(List<?> replenishmentCountList) {
            this.replenishmentCountList = replenishmentCountList;
        }

        public List<?> getGroundingGoods() {
            return groundingGoods;
        }

        public void setGroundingGoods(List<?> groundingGoods) {
            this.groundingGoods = groundingGoods;
        }

        public List<?> getUndercarriageGoods() {
            return undercarriageGoods;
        }

        public void setUndercarriageGoods(List<?> undercarriageGoods) {
            this.undercarriageGoods = undercarriageGoods;
        }

        /**
         * Private fields with accessors, so both direct code and bean-based tools reach
         * invalidLabelNum and goodsList through the methods.
         */
        public static class FailBean {

            /**
             * Text. A numeric use needs parsing, which fails on an empty or non-numeric value.
             */
            private String invalidLabelNum;
            private List<GoodsListBean> goodsList;

            public String getInvalidLabelNum() {
                return invalidLabelNum;
            }

            public void setInvalidLabelNum(String invalidLabelNum) {
                this.invalidLabelNum = invalidLabelNum;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Before and after counts are text, so a change such as "4" to "12" (8 added) is
             * computed only after parsing both.
             */
            public static class GoodsListBean {

                private String goodsName;
                private String goodsID;
                private String beforeReplenishment;
                private String afterReplenishment;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                /**
                 * By JavaBeans rules, getGoodsID names the property goodsID, matching this field's
                 * spelling. That differs from goodsId in GroundingGoodsBean, so copying between
                 * the two types maps the names by hand.
                 */
                public String getGoodsID() {
                    return goodsID;
                }

                public void setGoodsID(String goodsID) {
                    this.goodsID = goodsID;
                }

                public String getBeforeReplenishment() {
                    return beforeReplenishment;
                }

                public void setBeforeReplenishment(String beforeReplenishment) {
                    this.beforeReplenishment = beforeReplenishment;
                }

                public String getAfterReplenishment() {
                    return afterReplenishment;
                }

                public void setAfterReplenishment(String afterReplenishment) {
                    this.afterReplenishment = afterReplenishment;
                }
            }
        }

        /**
         * Only the grounding list has a declared element type. undercarriageGoods is List<?>, so
         * its items must be inspected at runtime before use. The counts stay text and are not
         * checked against list sizes.
         */
        public static class SuccessBean {

            private String undercarriageNumber;
            private String groundingNumber;
            private List<GroundingGoodsBean> groundingGoods;
            private List<?> undercarriageGoods;

            public String getUndercarriageNumber() {
                return undercarriageNumber;
            }

            public void setUndercarriageNumber(String undercarriageNumber) {
                this.undercarriageNumber = undercarriageNumber;
            }

            public String getGroundingNumber() {
                return groundingNumber;
            }

            public void setGroundingNumber(String groundingNumber) {
                this.groundingNumber = groundingNumber;
            }

            /**
             * Returns the same list held by the bean, so edits through it change this SuccessBean.
             */
            public List<GroundingGoodsBean> getGroundingGoods() {
                return groundingGoods;
            }

            public void setGroundingGoods(List<GroundingGoodsBean> groundingGoods) {
                this.groundingGoods = groundingGoods;
            }

            public List<?> getUndercarriageGoods() {
                return undercarriageGoods;
            }

            public void setUndercarriageGoods(List<?> undercarriageGoods) {
                this.undercarriageGoods = undercarriageGoods;
            }

            /**
             * Prices are double here. An unset price reads 0.0 and cannot be told apart from a
             * real price of zero, and binary doubles round some decimal amounts: 0.1 plus 0.2
             * gives 0.30000000000000004.
             */
            public static class GroundingGoodsBean {

                private String id;
                private String replenishmentId;
                private String goodsId;
                private String goodsName;
                private String cargoStatus;
                private double goodsOriginal;
                private double memberPrice;
                /**
                 * The count stays text while prices are numeric, so totals such as price times
                 * count need goodsNumber parsed first.
                 */
                private String goodsNumber;
                /**
                 * beforeNum and afterNum are untyped, so their runtime type must be checked before
                 * numeric use.
                 */
                private Object beforeNum;
                private Object afterNum;
                private String goodsImage;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getReplenishmentId() {
                    return replenishmentId;
                }

                public void setReplenishmentId(String replenishmentId) {
                    this.replenishmentId = replenishmentId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getCargoStatus() {
                    return cargoStatus;
                }

                public void setCargoStatus(String cargoStatus) {
                    this.cargoStatus = cargoStatus;
                }

                /**
                 * Returns a primitive, so it never yields null; a missing value shows as 0.0.
                 */
                public double getGoodsOriginal() {
                    return goodsOriginal;
                }

                public void setGoodsOriginal(double goodsOriginal) {
                    this.goodsOriginal = goodsOriginal;
                }

                public double getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(double memberPrice) {
                    this.memberPrice = memberPrice;
                }

                public String getGoodsNumber() {
                    return goodsNumber;
                }

                public void setGoodsNumber(String goodsNumber) {
                    this.goodsNumber = goodsNumber;
                }

                public Object getBeforeNum() {
                    return beforeNum;
                }

                public void setBeforeNum(Object beforeNum) {
                    this.beforeNum = beforeNum;
                }

                public Object getAfterNum() {
                    return afterNum;
                }

                public void setAfterNum(Object afterNum) {
                    this.afterNum = afterNum;
                }

                public String getGoodsImage() {
                    return goodsImage;
                }

                public void setGoodsImage(String goodsImage) {
                    this.goodsImage = goodsImage;
                }
            }
        }
    }
}
