/*
 * Holds a recharge response: a code, a message and a DataBean of payment parameters, mapped by
 * Gson.
 */
package com.welrarex.model.home;

import com.google.gson.annotations.SerializedName;

public class RechargeEntity {

    /**
     * These fields are public, so callers can read or overwrite them directly; code and msg have
     * no getters and are reached only this way.
     */
    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String appId;
        public String partnerId;
        public String prepayId;
        /**
         * The JSON key is package, a Java keyword, so Gson maps it onto packages. There is no
         * getter for it, so callers read the field itself.
         */
        @SerializedName("package")
        public String packages;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
