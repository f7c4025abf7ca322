/* Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.sdk), which Maven Central does not serve. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when WeChat is not there or the request is incomplete. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from an Intent and gives it to the handler; false when the Intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    void detach();
}
