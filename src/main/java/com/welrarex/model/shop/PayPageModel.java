package com.welrarex.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only record of seven String fields exposed through getters only.
 */
public class PayPageModel {

    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Java forbids package as a field name, so Gson's annotation maps the JSON key package onto
     * packageX; renaming packageX is harmless, but removing the annotation leaves it null.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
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
