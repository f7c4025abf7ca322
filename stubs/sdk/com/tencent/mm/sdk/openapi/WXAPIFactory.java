/* Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.sdk), which Maven Central does not serve. WeChat is
 * not installed here: isWXAppInstalled() is false and sendReq refuses, unless a test says WeChat is installed with
 * setWXAppInstalled(true). Then requests are accepted and kept (getSentRequests) but nothing pays them: an answer
 * reaches the app only when a test starts its entry activity with answerIntent(...). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    private static volatile boolean installed;
    private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    /** Test switch: whether WeChat counts as installed (false by default). */
    public static void setWXAppInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    public static boolean isWXAppInstalledHere() {
        return installed;
    }

    /** The requests WeChat accepted, oldest first. */
    public static List<BaseReq> getSentRequests() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSentRequests() {
        SENT.clear();
    }

    /** An Intent carrying this answer, as WeChat would start the app's entry activity with it. */
    public static Intent answerIntent(Context context, Class<?> entryActivity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent(context, entryActivity).putExtras(bundle);
    }

    private static final class StandInApi implements IWXAPI {
        private final String appId;
        private String registeredAppId;
        private boolean detached;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (detached || !installed) {
                return false;
            }
            registeredAppId = appId != null ? appId : this.appId;
            return true;
        }

        @Override
        public void unregisterApp() {
            registeredAppId = null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return !detached && installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (detached || !installed || req == null || !req.checkArgs()) {
                return false;
            }
            SENT.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (detached || intent == null || handler == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            int type = BaseResp.typeOf(extras);
            if (type == 0) {
                return false;
            }
            BaseResp resp;
            if (type == PayReq.TYPE_PAY) {
                resp = new PayResp(extras);
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.fromBundle(extras);
            }
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
            detached = true;
        }
    }
}
