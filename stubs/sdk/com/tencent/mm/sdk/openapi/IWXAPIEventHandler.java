/* Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (com.tencent.mm.sdk), which Maven Central does not serve. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
