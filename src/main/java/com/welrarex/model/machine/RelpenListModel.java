/*
 * Describes a replenishment record. The outer class only scopes DataBean, which carries machine,
 * name, status and time strings plus two goods lists with their counts. The two nested goods types
 * have identical fields but are separate classes, so a list of one type cannot be assigned to the
 * other.
 */
package com.welrarex.model.machine;

import java.util.List;

public class RelpenListModel {

    public static class DataBean {

        private String machineName;
        private String name;
        private String status;
        private String replenishmentTime;
        /**
         * groundingNumber and undercarriageNumber are separate Strings, not computed from the
         * lists. Nothing here keeps them equal to groundingGoods.size() or
         * undercarriageGoods.size().
         */
        private String groundingNumber;
        private String undercarriageNumber;
        /**
         * Either list can be null when the data leaves it out, so check before iterating.
         */
        private List<GroundingGoodsBean> groundingGoods;
        private List<UndercarriageGoodsBean> undercarriageGoods;

        public String getMachineName() {
            return machineName;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getReplenishmentTime() {
            return replenishmentTime;
        }

        public String getGroundingNumber() {
            return groundingNumber;
        }

        public String getUndercarriageNumber() {
            return undercarriageNumber;
        }

        public List<GroundingGoodsBean> getGroundingGoods() {
            return groundingGoods;
        }

        public List<UndercarriageGoodsBean> getUndercarriageGoods() {
            return undercarriageGoods;
        }

        /**
         * goodsNumber is a String, so summing entries, for example "3" and "2" into 5, needs
         * parsing first. The same holds for UndercarriageGoodsBean.
         */
        public static class GroundingGoodsBean {

            private String replenishmentId;
            private String goodsImage;
            private String goodsNumber;

            public String getReplenishmentId() {
                return replenishmentId;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }
        }

        public static class UndercarriageGoodsBean {

            private String replenishmentId;
            private String goodsImage;
            private String goodsNumber;

            public String getReplenishmentId() {
                return replenishmentId;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }
        }
    }
}
