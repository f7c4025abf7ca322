/* Stand-in for the WeChat OpenSDK's PayResp (com.tencent.mm.sdk), which Maven Central does not serve: the outcome
 * of a payment. */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    public PayResp() {
    }

    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return PayReq.TYPE_PAY;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wxstandin_payresp_prepayid", prepayId);
        bundle.putString("wxstandin_payresp_extdata", extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString("wxstandin_payresp_prepayid");
        extData = bundle.getString("wxstandin_payresp_extdata");
    }
}
