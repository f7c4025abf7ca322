/*
 * Wraps a response made of a code string and a nested data block of six string values, all
 * read-only through getters.
 */
package com.welrarex.model.machine;

public class MachineWeChatModel {

    private String code;
    /**
     * Null unless filled from outside, so check it before reading the nested values.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so it passes on unchanged with no numeric conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
