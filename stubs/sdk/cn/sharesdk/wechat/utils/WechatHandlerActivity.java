/* Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils), which Maven Central does not serve:
 * the base of the app's WeChat entry activity. It shows nothing. When the subclass is an IWXAPIEventHandler, the
 * answer WeChat started it with is handed to it; a start that carries no answer just closes the screen. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onGetMessageFromWXReq(intent);
        boolean handled = this instanceof IWXAPIEventHandler
                && WXAPIFactory.createWXAPI(this, null).handleIntent(intent, (IWXAPIEventHandler) this);
        if (!handled) {
            finish();
        }
    }

    /** Called with the Intent WeChat opened this screen with; subclasses may read it. */
    public void onGetMessageFromWXReq(Intent intent) {
    }
}
