/*
 * Handles JPush broadcasts: every intent with extras first triggers an app-wide PUSHNOTIFYH5
 * broadcast and a log of all its extras, then the action string selects the work. Custom messages
 * become a system notification through NotificationMsgUtils. An opened notification either brings
 * an existing app task forward, opens the uri carried in the EXTRA JSON, or opens
 * AttendanceActivity when the app is in the foreground. Other actions are only logged, and any
 * exception inside onReceive is caught and printed, so a malformed push does not crash the
 * receiver.
 */
package com.welrarex.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.AppInfoUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Prefix of every log line written here, so receiver output can be filtered together.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // With no extras, nothing is broadcast or logged and the method returns at once.
            if (bundle == null) {
                return;
            }

            // Sent before the action is examined, so listeners hear about every push with extras,
            // including registration and connection events.
            BaseBroadcast.SendBroadcast(context, BaseBroadcast.PUSHNOTIFYH5);

            LogUtils.d(TAG + "：[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Registration only logs the id; it is not stored anywhere here.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                LogUtils.d(TAG + "：[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG + "：[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                // The raw message text becomes the notification body; each new message replaces
                // the previous one because NotificationMsgUtils always posts under the same tag
                // and id.
                NotificationMsgUtils.getInstance().notificationMsgUtils(context,bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                LogUtils.d(TAG + "：[MyReceiver] 接收到推送下来的通知");

                LogUtils.d(TAG + "：[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG + "：[MyReceiver] 用户点击打开了通知");

                // In the background case, up to 100 running tasks are scanned, and the first whose
                // top activity belongs to this package is moved to the front, after which the
                // method returns without reading the uri.
                if (!AppInfoUtils.isRunningForeground(context)) {
                    ActivityManager activityManager = (ActivityManager) LSApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> appTaskList = Objects.requireNonNull(activityManager).getRunningTasks(100);
                    for (ActivityManager.RunningTaskInfo appTask : appTaskList) {
                        if (appTask.topActivity.getPackageName().equals(context.getPackageName())) {
                            activityManager.moveTaskToFront(appTask.id, 0);
                            return;
                        }
                    }

                    // Reached only when no task of this app is running; the EXTRA string must be
                    // JSON with a uri key, otherwise the JSONException lands in the outer catch
                    // and nothing starts.
                    JSONObject extraObj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Uri uri = Uri.parse(extraObj.getString("uri"));
                    Intent aboutIntent = new Intent();
                    aboutIntent.setData(uri);
                    aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent carries only data and no action or component, so the system picks
                    // the activity that handles the uri; FLAG_ACTIVITY_NEW_TASK is required
                    // because a receiver context has no task of its own.
                    context.startActivity(aboutIntent);

                } else {

                    JSONObject extraObj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    String push = extraObj.getString("uri");
                    if (push.equals("lushang://attendence")){
                        context.startActivity(new Intent(context, AttendanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG + "：[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG + "：[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG + "：[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catching Exception here covers JSON errors and the NullPointerException from
            // requireNonNull, so the receiver returns quietly.
            e.printStackTrace();
        }


    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed key/value line per extra, reading each known key with its
        // own type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    // Read with getInt, as onReceive does for this key.
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty or missing EXTRA is logged and skipped with continue, so no line is
                    // added for it.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        LogUtils.i(TAG + "：This message has no Extra data");
                        continue;
                    }
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            // Each JSON member gets its own line under the EXTRA key; for
                            // {"uri":"a","n":1} two lines appear, value: [uri - a] and value: [n -
                            // 1].
                            sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // A malformed EXTRA is logged and adds no line; the loop goes on with the
                        // remaining keys.
                        LogUtils.e("JIGUANG-Example", "Get message extra JSON error!");
                    }
                    break;
                default:
                    // Other keys use Bundle.get, so a value of any type is appended through its
                    // string form.
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 展示推送消息为log
     */
    private static void logBundle(Bundle bundle) {
        // Reads a fixed list of JPush extras into one log entry; apart from the notification id,
        // every key is read with getString, so absent keys appear as null.
        LogUtils.d(
                "EXTRA_NOTIFICATION_ID：" + bundle.getInt("cn.jpush.android.NOTIFICATION_ID")

                        + "\nEXTRA_CONNECTION_CHANGE："
                        + bundle.getString("cn.jpush.android.CONNECTION_CHANGE")

                        + "\nEXTRA_ALERT："
                        + bundle.getString("cn.jpush.android.ALERT")

                        + "\nEXTRA_ALERT_TYPE："
                        + bundle.getString("cn.jpush.android.ALERT_TYPE")

                        + "\nEXTRA_APP_KEY："
                        + bundle.getString("cn.jpush.android.APPKEY")

                        + "\nEXTRA_BIG_TEXT："
                        + bundle.getString("cn.jpush.android.BIG_TEXT")

                        + "\nEXTRA_ACTIVITY_PARAM："
                        + bundle.getString("cn.jpush.android.ACTIVITY_PARAM")

                        + "\nEXTRA_CONTENT_TYPE："
                        + bundle.getString("cn.jpush.android.CONTENT_TYPE")

                        + "\nEXTRA_MESSAGE："
                        + bundle.getString("cn.jpush.android.MESSAGE")

                        + "\nEXTRA_MSG_ID："
                        + bundle.getString("cn.jpush.android.MSG_ID")

                        + "\nEXTRA_NOTIFICATION_TITLE："
                        + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")

                        + "\nEXTRA_NOTI_TYPE："
                        + bundle.getString("cn.jpush.android.NOTIFICATION_TYPE")

                        + "\nEXTRA_PUSH_ID："
                        + bundle.getString("cn.jpush.android.PUSH_ID")

                        + "\nEXTRA_NOTIFICATION_ACTION_EXTRA："
                        + bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

                        + "\nEXTRA_NOTI_CATEGORY："
                        + bundle.getString("cn.jpush.android.NOTI_CATEGORY")

                        + "\nEXTRA_NOTIFICATION_DEVELOPER_ARG0："
                        + bundle.getString("cn.jpush.android.NOTIFICATION_DEVELOPER_ARG0")

                        + "\nEXTRA_REGISTRATION_ID："
                        + bundle.getString("cn.jpush.android.REGISTRATION_ID")

                        + "\nEXTRA_STATUS："
                        + bundle.getString("cn.jpush.android.STATUS")

                        + "\nEXTRA_TITLE："
                        + bundle.getString("cn.jpush.android.TITLE")

                        + "\nEXTRA_NOTI_PRIORITY："
                        + bundle.getString("cn.jpush.android.NOTI_PRIORITY")

                        + "\nEXTRA_EXTRA"
                        + bundle.getString("cn.jpush.android.EXTRA"));

    }
}
