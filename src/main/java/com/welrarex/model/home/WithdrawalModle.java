/*
 * Wraps one DataBean of seven string fields: cash, cash_type, createtime, payment_time, type,
 * order_id and reward.
 */
package com.welrarex.model.home;

public class WithdrawalModle {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cash;
        private String cash_type;
        /**
         * Times are strings here, unlike the long createtime in OrderInfoEntity, so they cannot be
         * compared as numbers without parsing.
         */
        private String createtime;
        private String payment_time;
        private String type;
        private String order_id;
        private String reward;

        public String getCash() {
            return cash;
        }

        public String getCash_type() {
            return cash_type;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getType() {
            return type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getReward() {
            return reward;
        }
    }
}
