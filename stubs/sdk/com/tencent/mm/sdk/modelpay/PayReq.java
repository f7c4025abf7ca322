/* Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.sdk), which Maven Central does not serve: a payment
 * request carrying the server-signed prepay fields. */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Unlike the OpenSDK's PayReq, this stub does not override fromBundle, so the pay fields are never
 * read back from a Bundle.
 */
public class PayReq extends BaseReq {
    /** Command type of payments (the app checks getType() == 5). */
    public static final int TYPE_PAY = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE_PAY;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp)
                && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(sign);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wxstandin_pay_appid", appId);
        bundle.putString("wxstandin_pay_partnerid", partnerId);
        bundle.putString("wxstandin_pay_prepayid", prepayId);
        bundle.putString("wxstandin_pay_noncestr", nonceStr);
        bundle.putString("wxstandin_pay_timestamp", timeStamp);
        bundle.putString("wxstandin_pay_package", packageValue);
        bundle.putString("wxstandin_pay_sign", sign);
        bundle.putString("wxstandin_pay_extdata", extData);
    }
}
