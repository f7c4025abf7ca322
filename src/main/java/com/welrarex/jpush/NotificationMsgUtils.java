/*
 * Posts push message text as a system notification through a lazily created singleton. Every
 * notification uses the same tag and id, so only the latest one is visible, and
 * notificationManagerCancel removes it again. The NotificationManager is cached in a static field
 * from the first context passed in.
 */
package com.welrarex.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;

public class NotificationMsgUtils {
    private static NotificationMsgUtils instance;
    private static final int NOTIFICATION_ID = 1234567891;

    private static NotificationManager mNotificationManager;

    private NotificationMsgUtils() {
    }

    public static NotificationMsgUtils getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (NotificationMsgUtils.class) {
                if (instance == null)
                    instance = new NotificationMsgUtils();
            }
        }
        return instance;
    }

    /**
     * 通知栏提示消息
     */
    public void notificationMsgUtils(Context context, String content) {
        if (mNotificationManager == null) {
            // Fetched once on first use and reused afterwards.
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification.Builder builder = new Notification.Builder(context);
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置通知标题
        builder.setContentTitle("路上消息");
        //设置通知内容
        builder.setContentText(content);
        //设置通知的时间
        builder.setWhen(System.currentTimeMillis());
        //设置通知栏的提醒方式，声音，震动，呼吸灯等方式，使用默认的
        builder.setDefaults(Notification.DEFAULT_ALL);
        //设置点击通知后自动取消通知
        builder.setAutoCancel(true);

        Intent notificationIntent = new Intent(context, HomeMainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags overwrites, so the flags end up as CLEAR_TOP plus NEW_TASK, bringing an
        // existing HomeMainActivity forward and clearing the activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the current time cast to int, with FLAG_CANCEL_CURRENT, so each call
        // builds a fresh PendingIntent.
        builder.setContentIntent(
                PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        Notification n = builder.build();


        // The tag "targetid" and id NOTIFICATION_ID are always the same, so each new notification replaces
        // the previous one instead of stacking.
        mNotificationManager.notify("targetid",NOTIFICATION_ID,n);
    }

    public void setmNotificationManager(Context context, Bundle bundle){
    }

    /**
     * Does nothing if no notification was ever posted, since the manager is still null; the
     * notification is removed only when id is "targetid", the tag used by notify.
     */
    public void notificationManagerCancel(String id) {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(id,NOTIFICATION_ID);
        }
    }

}
