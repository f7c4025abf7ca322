/*
 * Holds a code/msg response whose data block carries signed payment request parameters; the sample
 * msg reports a WeChat Pay call.
 */
package com.welrarex.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterVipEntity implements Serializable {

    /**
     * code : 0
     * msg : 调用成功，微信支付
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean implements Serializable {
        /**
         * package : Sign=WXPay
         */

        public String appId;
        public String prepayId;
        public String partnerId;
        public String nonceStr;
        public long timeStamp;
        /**
         * Gson maps the JSON key package, a Java keyword, onto packages.
         */
        @SerializedName("package")
        public String packages;
        public String sign;
    }

}
