/* Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.sdk), which Maven Central does not serve: WeChat's
 * answer to a request. errCode 0 is success, -1 a failure, -2 a cancel (as this app reads them). toBundle/fromBundle
 * carry an answer in an Intent, which is how WeChat hands it to the app's entry activities. */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    static final String KEY_TYPE = "wxstandin_command_type";
    static final String KEY_ERR_CODE = "wxstandin_errcode";
    static final String KEY_ERR_STR = "wxstandin_errstr";
    static final String KEY_TRANSACTION = "wxstandin_transaction";
    static final String KEY_OPEN_ID = "wxstandin_openid";

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
        openId = bundle.getString(KEY_OPEN_ID);
    }

    /** The command type an answer bundle carries, or 0 when it carries none. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(KEY_TYPE, 0);
    }
}
