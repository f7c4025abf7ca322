/*
 * Receives WeChat callbacks routed to this screen. New intents go to the shared application API,
 * requests are only logged as JSON, and every response finishes the screen after logging the error
 * code of pay responses.
 */
package com.welrarex.wxapi;

import android.content.Intent;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.welrarex.global.LSApplication;
import com.welrarex.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the one just handled.
        setIntent(intent);
        LSApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d("baseReq:" + JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            Log.d("howay", "onPayFinish,errCode=" + resp.errCode);
        }
        finish();
    }
}
