/* Stand-in for the vivo push SDK's receiver base (com.vivo.push.sdk), which Maven Central does not serve. No vivo
 * push service exists here; the two broadcasts below (a test may send them) reach the subclass's callbacks. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /** Extra "reg_id": the registration id. */
    public static final String ACTION_RECEIVE_REG_ID = "com.vivo.pushclient.action.RECEIVE_REG_ID";
    /** Extras "title", "content", "skip_content". */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.vivo.pushclient.action.NOTIFICATION_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_RECEIVE_REG_ID.equals(action)) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            UPSNotificationMessage m = new UPSNotificationMessage();
            m.setTitle(intent.getStringExtra("title"));
            m.setContent(intent.getStringExtra("content"));
            m.setSkipContent(intent.getStringExtra("skip_content"));
            onNotificationMessageClicked(context, m);
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);
}
