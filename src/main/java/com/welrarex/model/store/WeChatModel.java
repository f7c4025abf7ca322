/*
 * Read-only record whose single field, payResult, nests the String values of a PayResultBean.
 */
package com.welrarex.model.store;

public class WeChatModel {

    private PayResultBean payResult;

    public PayResultBean getPayResult() {
        return payResult;
    }

    public static class PayResultBean {

        private String appId;
        /**
         * mchId and mch_id are two separate fields with their own getters; one can be set while
         * the other reads null, so callers must read the one they need.
         */
        private String mchId;
        private String mch_id;
        private String prepay_id;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
