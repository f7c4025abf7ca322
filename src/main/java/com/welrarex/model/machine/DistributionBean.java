/*
 * Plain data holder for a distribution record: one top-level depositHierarchy string plus a list
 * of per-item entries, each with its own codes, price strings, replenishment count and
 * depositHierarchy. Values go in and out only through setters and getters. Nothing is validated,
 * converted or copied, so the list given to setDistributionList is the same instance
 * getDistributionList later returns.
 */
package com.welrarex.model.machine;

import java.util.List;

public class DistributionBean {


    private String depositHierarchy;
    /**
     * Null until setDistributionList runs. Because the getter returns the stored reference,
     * changes a caller makes to the list are visible through this bean.
     */
    private List<DistributionListBean> distributionList;

    public String getDepositHierarchy() {
        return depositHierarchy;
    }

    public void setDepositHierarchy(String depositHierarchy) {
        this.depositHierarchy = depositHierarchy;
    }

    public List<DistributionListBean> getDistributionList() {
        return distributionList;
    }

    public void setDistributionList(List<DistributionListBean> distributionList) {
        this.distributionList = distributionList;
    }

    /**
     * Static nested class, so entries can be built without an outer DistributionBean instance.
     */
    public static class DistributionListBean {
        /**
         * Typed Object, so whatever value is assigned comes back unchanged; callers must check its
         * runtime type before use.
         */
        private Object id;
        private String masterCode;
        private String goodNumber;
        /**
         * Prices and replenishmentNum are kept as text. Any arithmetic needs parsing by the
         * caller, and that parsing can fail on null or non-numeric values.
         */
        private String machineSellingPrice;
        private String machineMemberPrice;
        private String replenishmentNum;
        /**
         * Independent of the outer depositHierarchy; nothing here keeps the two values in step.
         */
        private String depositHierarchy;
        private String goodsName;
        private Object goodsImg;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getMasterCode() {
            return masterCode;
        }

        public void setMasterCode(String masterCode) {
            this.masterCode = masterCode;
        }

        public String getGoodNumber() {
            return goodNumber;
        }

        public void setGoodNumber(String goodNumber) {
            this.goodNumber = goodNumber;
        }

        public String getMachineSellingPrice() {
            return machineSellingPrice;
        }

        public void setMachineSellingPrice(String machineSellingPrice) {
            this.machineSellingPrice = machineSellingPrice;
        }

        public String getMachineMemberPrice() {
            return machineMemberPrice;
        }

        public void setMachineMemberPrice(String machineMemberPrice) {
            this.machineMemberPrice = machineMemberPrice;
        }

        public String getReplenishmentNum() {
            return replenishmentNum;
        }

        public void setReplenishmentNum(String replenishmentNum) {
            this.replenishmentNum = replenishmentNum;
        }

        public String getDepositHierarchy() {
            return depositHierarchy;
        }

        public void setDepositHierarchy(String depositHierarchy) {
            this.depositHierarchy = depositHierarchy;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Object getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(Object goodsImg) {
            this.goodsImg = goodsImg;
        }
    }

}
