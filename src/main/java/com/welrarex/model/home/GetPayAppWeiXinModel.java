/*
 * Wraps code, msg and a DataBean of payment parameters: appId, partnerId, prepayId, package,
 * nonceStr, timeStamp and sign, all kept as Strings.
 */
package com.welrarex.model.home;

import com.google.gson.annotations.SerializedName;

public class GetPayAppWeiXinModel {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * package is a reserved word in Java, so the field is named packageX and Gson maps it to
         * the JSON key "package". The annotation, not the field name, decides the key.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        /**
         * timeStamp is a String, not a number.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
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
