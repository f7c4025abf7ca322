/*
 * Holds one detail record as plain data. A top-level object carries a code, a message and one
 * DataBean. The DataBean describes one replenishment entry and links to a SuccessBean and a
 * FailBean. SuccessBean holds two lists of goods items, one of GroundingGoodsBean and one of
 * UndercarriageGoodsBean, and FailBean holds a list of GoodsListBean. No method computes,
 * validates or copies anything: each getter returns the stored reference and each setter
 * overwrites it. So there is no required call order, and a fresh instance reports null everywhere
 * until its fields are set. All types are mutable and unsynchronized, so sharing one instance
 * across threads needs outside coordination.
 */
package com.welrarex.model.machine;

import java.util.List;

/**
 * Outer holder. Both code and msg are kept as text, so any check of code is a string comparison
 * made by the caller, using equals rather than ==, which compares references.
 */
public class ReplenOrderDetailModel {

    private String code;
    /**
     * The only link from the outer object to the rest of the record. When it is null, a chained
     * lookup such as getData().getSuccess() throws NullPointerException, so callers check it
     * first.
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
     * Flat record of one replenishment entry plus its success and fail parts. Fields typed as
     * Object put no constraint on what is stored, so a reader must test the runtime type before
     * casting; a wrong guess throws ClassCastException.
     */
    public static class DataBean {

        private String id;
        private String uId;
        private Object name;
        private Object machineId;
        private Object machineNum;
        private Object machineName;
        private Object createDate;
        /**
         * The identifier, time and status of the entry are plain text, and nothing here checks
         * their format or range.
         */
        private String replenishmentId;
        /**
         * Comparing or ordering entries by this time needs parsing first. String order matches
         * time order only when every value uses the same fixed-width layout: for example, "9:05"
         * sorts after "10:00" as text.
         */
        private String replenishmentTime;
        private String status;
        private Object remark;
        /**
         * Although named like lists, this field and replenishmentCountList are typed Object. A
         * caller expecting a List must check instanceof List before casting.
         */
        private Object replenishmentItemList;
        private Object replenishmentCountList;
        /**
         * This field, groundingNumber, groundingGoods and undercarriageGoods are separate from the
         * same-named fields inside SuccessBean. Setting one never updates the other, and here they
         * are untyped, while SuccessBean declares them as String and typed lists.
         */
        private Object undercarriageNumber;
        private Object groundingNumber;
        /**
         * May be null independently of fail. Nothing ties the two together, so both, either or
         * neither may be present on a given record.
         */
        private SuccessBean success;
        private Object groundingGoods;
        private Object undercarriageGoods;
        private FailBean fail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Under the JavaBeans naming rules, this getter and setUId describe a property named UId,
         * while the field is spelled uId. Tools that bind by property name see the former, and
         * tools that bind by field see the latter.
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

        public Object getMachineNum() {
            return machineNum;
        }

        public void setMachineNum(Object machineNum) {
            this.machineNum = machineNum;
        }

        public Object getMachineName() {
            return machineName;
        }

        public void setMachineName(Object machineName) {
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

        /**
         * Returns the stored Object as is, so the caller decides how to interpret it.
         */
        public Object getReplenishmentItemList() {
            return replenishmentItemList;
        }

        public void setReplenishmentItemList(Object replenishmentItemList) {
            this.replenishmentItemList = replenishmentItemList;
        }

        public Object getReplenishmentCountList() {
            return replenishmentCountList;
        }

        public void setReplenishmentCountList(Object replenishmentCountList) {
            this.replenishmentCountList = replenishmentCountList;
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


        public Object getGroundingGoods() {
            return groundingGoods;
        }

        public void setGroundingGoods(Object groundingGoods) {
            this.groundingGoods = groundingGoods;
        }

        public Object getUndercarriageGoods() {
            return undercarriageGoods;
        }

        public void setUndercarriageGoods(Object undercarriageGoods) {
            this.undercarriageGoods = undercarriageGoods;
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

        public void setSuccess(FailBean fail) {
            this.fail = fail;
        }

        public void setFail(FailBean fail) {
            this.fail = fail;
        }

        /**
         * Unlike the other nested types, its fields are public and have no getters or setters, so
         * code reads and writes them directly. A bean-based tool that looks only for accessor
         * methods finds no properties here.
         */
        public static class FailBean {

            /**
             * Kept as text. Using it as a number takes parsing, such as Integer.parseInt, which
             * throws NumberFormatException for text that is not a whole number, including an empty
             * string.
             */
            public String invalidLabelNum;
            /**
             * May be null as well as empty, so iterate only after a null check.
             */
            public List<GoodsListBean> goodsList;

            /**
             * Both before and after values are text, so any difference between them must be
             * computed by the caller after parsing both: "3" before and "10" after gives 7 added.
             */
            public static class GoodsListBean {

                public String goodsName;
                public String goodsID;
                public String beforeReplenishment;
                public String afterReplenishment;
            }
        }

        /**
         * Groups two lists of goods items with a text count for each. Nothing checks that a count
         * matches its list's size, so a groundingNumber of "2" beside a groundingGoods list of
         * three items is stored as given.
         */
        public static class SuccessBean {

            private String undercarriageNumber;
            private String groundingNumber;
            /**
             * getGroundingGoods hands back this same list, so adding or removing through the
             * returned reference changes the bean's contents. The same holds for
             * undercarriageGoods.
             */
            private List<GroundingGoodsBean> groundingGoods;
            private List<UndercarriageGoodsBean> undercarriageGoods;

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

            public List<GroundingGoodsBean> getGroundingGoods() {
                return groundingGoods;
            }

            public void setGroundingGoods(List<GroundingGoodsBean> groundingGoods) {
                this.groundingGoods = groundingGoods;
            }

            public List<UndercarriageGoodsBean> getUndercarriageGoods() {
                return undercarriageGoods;
            }

            public void setUndercarriageGoods(List<UndercarriageGoodsBean> undercarriageGoods) {
                this.undercarriageGoods = undercarriageGoods;
            }

            /**
             * Has the same fields as GroundingGoodsBean but is a separate type. A
             * List<GroundingGoodsBean> cannot be passed to setUndercarriageGoods, or the reverse,
             * and moving data between the two is done field by field.
             */
            public static class UndercarriageGoodsBean {

                private String id;
                private String replenishmentId;
                private String goodsId;
                private String goodsName;
                private String cargoStatus;
                private String goodsOriginal;
                /**
                 * goodsOriginal, memberPrice and goodsNumber are text. Sums or totals need each
                 * value parsed first, and an empty or non-numeric string fails to parse.
                 */
                private String memberPrice;
                private String goodsNumber;
                /**
                 * beforeNum and afterNum are untyped, unlike the text counts beside them, so their
                 * runtime type must be checked before any numeric use.
                 */
                private Object beforeNum;
                private Object afterNum;
                /**
                 * Untyped, so the form of the image value is left entirely to whoever sets and
                 * reads it.
                 */
                private Object goodsImage;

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

                public String getGoodsOriginal() {
                    return goodsOriginal;
                }

                public void setGoodsOriginal(String goodsOriginal) {
                    this.goodsOriginal = goodsOriginal;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(String memberPrice) {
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

                public Object getGoodsImage() {
                    return goodsImage;
                }

                public void setGoodsImage(Object goodsImage) {
                    this.goodsImage = goodsImage;
                }
            }

            /**
             * Items listed under groundingGoods. Each getter returns one stored value and each
             * setter replaces it, with no conversion between the text and untyped fields.
             */
            public static class GroundingGoodsBean {

                private String id;
                private String replenishmentId;
                private String goodsId;
                private String goodsName;
                private String cargoStatus;
                private String goodsOriginal;
                private String memberPrice;
                private String goodsNumber;
                private Object beforeNum;
                private Object afterNum;
                private Object goodsImage;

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

                public String getGoodsOriginal() {
                    return goodsOriginal;
                }

                public void setGoodsOriginal(String goodsOriginal) {
                    this.goodsOriginal = goodsOriginal;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public void setMemberPrice(String memberPrice) {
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

                public Object getGoodsImage() {
                    return goodsImage;
                }

                public void setGoodsImage(Object goodsImage) {
                    this.goodsImage = goodsImage;
                }
            }
        }
    }
}
