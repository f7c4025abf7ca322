/*
 * Holds one record's values as plain mutable properties, with two static nested element types for
 * its typed lists. No method computes or checks anything: each getter returns the field as stored
 * and each setter overwrites it, so a null, empty or malformed value passes through unchanged. The
 * outer bean keeps references to two typed lists of nested beans and two untyped lists. The nested
 * beans carry their own id and replenishmentId, and nothing here ties them to the outer ones.
 * Setters and getters may be called in any order.
 */
package com.welrarex.model.machine;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance has all twenty-three fields
 * null. Code that reads a list must handle null rather than expect an empty list.
 */
public class RelpenListModelBean {

    /**
     * Times and dates are kept as strings with no format parsed or checked, so sorting or
     * comparing them is left to the caller after parsing.
     */
    private String closedoorTime;
    private String createDate;
    /**
     * fail and success are typed Object, so any value can be stored here, and readers must test or
     * cast its type before using it.
     */
    private Object fail;
    private String groundingNumber;
    private String id;
    private String machineId;
    private String machineName;
    private String machineNum;
    private String name;
    private String opendoorTime;
    /**
     * pageNo and pageSize hold numbers as strings; a value such as "abc" or "-1" is stored without
     * complaint, and Integer.parseInt on "abc" would throw NumberFormatException at the caller.
     */
    private String pageNo;
    private String pageSize;
    private String remark;
    private String replenishmentId;
    private String replenishmentTime;
    private String status;
    private Object success;
    /**
     * The accessors for this field are named getUId and setUId, with a capital U.
     */
    private String uId;
    private String undercarriageNumber;
    private List<GroundingGoodsBean> groundingGoods;
    /**
     * These two lists use a wildcard element type: a list of any element type can be set, but
     * elements read back are known only as Object.
     */
    private List<?> replenishmentCountList;
    private List<?> replenishmentItemList;
    private List<UndercarriageGoodsBean> undercarriageGoods;

    public String getClosedoorTime() {
        return closedoorTime;
    }

    public void setClosedoorTime(String closedoorTime) {
        this.closedoorTime = closedoorTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getFail() {
        return fail;
    }

    public void setFail(Object fail) {
        this.fail = fail;
    }

    public String getGroundingNumber() {
        return groundingNumber;
    }

    public void setGroundingNumber(String groundingNumber) {
        this.groundingNumber = groundingNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpendoorTime() {
        return opendoorTime;
    }

    public void setOpendoorTime(String opendoorTime) {
        this.opendoorTime = opendoorTime;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Object getSuccess() {
        return success;
    }

    public void setSuccess(Object success) {
        this.success = success;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUndercarriageNumber() {
        return undercarriageNumber;
    }

    public void setUndercarriageNumber(String undercarriageNumber) {
        this.undercarriageNumber = undercarriageNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean's contents.
     */
    public List<GroundingGoodsBean> getGroundingGoods() {
        return groundingGoods;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through getGroundingGoods; passing null clears it.
     */
    public void setGroundingGoods(List<GroundingGoodsBean> groundingGoods) {
        this.groundingGoods = groundingGoods;
    }

    public List<?> getReplenishmentCountList() {
        return replenishmentCountList;
    }

    /**
     * Accepts, for example, a List<String> or a List<Integer>, because the parameter is List<?>.
     */
    public void setReplenishmentCountList(List<?> replenishmentCountList) {
        this.replenishmentCountList = replenishmentCountList;
    }

    public List<?> getReplenishmentItemList() {
        return replenishmentItemList;
    }

    public void setReplenishmentItemList(List<?> replenishmentItemList) {
        this.replenishmentItemList = replenishmentItemList;
    }

    public List<UndercarriageGoodsBean> getUndercarriageGoods() {
        return undercarriageGoods;
    }

    /**
     * Only a List<UndercarriageGoodsBean> fits here; a List<GroundingGoodsBean> is rejected at
     * compile time even though both element types declare the same fields.
     */
    public void setUndercarriageGoods(List<UndercarriageGoodsBean> undercarriageGoods) {
        this.undercarriageGoods = undercarriageGoods;
    }

    /**
     * Static nested, so instances are made with new RelpenListModelBean.GroundingGoodsBean() and
     * hold no link to an outer bean. Its eleven fields match UndercarriageGoodsBean name for name,
     * but the two classes share no supertype, so copying between them has to go field by field.
     */
    public static class GroundingGoodsBean {

        /**
         * afterNum and beforeNum are strings; any difference between them, such as "12" against
         * "5" giving 7, has to be computed by parsing outside this class.
         */
        private String afterNum;
        private String beforeNum;
        private String cargoStatus;
        private String goodsId;
        private String goodsImage;
        private String goodsName;
        private String goodsNumber;
        private String goodsOriginal;
        private String id;
        /**
         * memberPrice is kept as text, so its written form is preserved as given: "3.50" stays
         * "3.50" rather than becoming 3.5.
         */
        private String memberPrice;
        /**
         * Nothing checks that this replenishmentId equals the outer bean's replenishmentId; a
         * mismatch is stored as it comes.
         */
        private String replenishmentId;

        public String getAfterNum() {
            return afterNum;
        }

        public void setAfterNum(String afterNum) {
            this.afterNum = afterNum;
        }

        public String getBeforeNum() {
            return beforeNum;
        }

        public void setBeforeNum(String beforeNum) {
            this.beforeNum = beforeNum;
        }

        public String getCargoStatus() {
            return cargoStatus;
        }

        public void setCargoStatus(String cargoStatus) {
            this.cargoStatus = cargoStatus;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsOriginal() {
            return goodsOriginal;
        }

        public void setGoodsOriginal(String goodsOriginal) {
            this.goodsOriginal = goodsOriginal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getReplenishmentId() {
            return replenishmentId;
        }

        public void setReplenishmentId(String replenishmentId) {
            this.replenishmentId = replenishmentId;
        }
    }

    /**
     * Same eleven string fields and the same pass-through accessors as GroundingGoodsBean, but the
     * two classes are separate, so a field added to one does not appear in the other.
     */
    public static class UndercarriageGoodsBean {

        private String afterNum;
        private String beforeNum;
        private String cargoStatus;
        private String goodsId;
        private String goodsImage;
        private String goodsName;
        private String goodsNumber;
        private String goodsOriginal;
        private String id;
        private String memberPrice;
        private String replenishmentId;

        public String getAfterNum() {
            return afterNum;
        }

        public void setAfterNum(String afterNum) {
            this.afterNum = afterNum;
        }

        public String getBeforeNum() {
            return beforeNum;
        }

        public void setBeforeNum(String beforeNum) {
            this.beforeNum = beforeNum;
        }

        public String getCargoStatus() {
            return cargoStatus;
        }

        public void setCargoStatus(String cargoStatus) {
            this.cargoStatus = cargoStatus;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsOriginal() {
            return goodsOriginal;
        }

        public void setGoodsOriginal(String goodsOriginal) {
            this.goodsOriginal = goodsOriginal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getReplenishmentId() {
            return replenishmentId;
        }

        /**
         * As in GroundingGoodsBean, any string, null included, is stored with no link to the outer
         * record's replenishmentId.
         */
        public void setReplenishmentId(String replenishmentId) {
            this.replenishmentId = replenishmentId;
        }
    }
}
