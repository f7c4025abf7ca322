/*
 * Handles push-client callbacks: it logs the registration ID when one arrives and does nothing
 * when a notification is clicked.
 */
package com.welrarex.activity.hwservice;

import android.content.Context;

import com.welrarex.utils.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.log("PushMessageReceiverImpl = " + regId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {

    }

}
