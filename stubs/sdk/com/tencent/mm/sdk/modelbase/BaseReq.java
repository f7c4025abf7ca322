/* Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.sdk), which Maven Central does not serve: a request
 * an app sends to WeChat. */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    /** Whether the fields needed for this request are filled in. */
    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt(BaseResp.KEY_TYPE, getType());
        bundle.putString(BaseResp.KEY_TRANSACTION, transaction);
        bundle.putString(BaseResp.KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString(BaseResp.KEY_TRANSACTION);
        openId = bundle.getString(BaseResp.KEY_OPEN_ID);
    }
}
