/*
 * Simulates the push SDK by broadcasting its intents with the app's package as category and the
 * message and extra as extras. It then idles the main looper so the receivers run before anything
 * is checked. The tests check a notification's title, text and target screen. They also check that
 * an opened notification's uri leads to the matching screen, first in the foreground and then with
 * the app's process reported as cached.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.flutter.FlutterPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job: pushed messages become notifications, and an opened notification leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Broadcasts a push as the push SDK does: by its action, in the app's package category. */
    private static void push(String action, String extraJson) {
        push(action, extraJson, "明天九点开会");
    }

    private static void push(String action, String extraJson, String message) {
        Application app = RuntimeEnvironment.getApplication();
        // The category must be the app's package, as the push SDK sends it.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.MESSAGE", message);
        if (extraJson != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extraJson);
        }
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling it lets the receivers finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedMessageIsNotifiedAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("路上消息", shadowOf(shown).getContentTitle().toString());
        // The pending intent's saved intent shows which screen the notification opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeMainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void eachNotificationShowsItsMessage() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (String message : new String[] {"周五晚七点盘点，请准时到店", "下周排班表已发布"}) {
            push("cn.jpush.android.intent.MESSAGE_RECEIVED", null, message);
            // Reads the first notification after each push, so the check holds only if that slot
            // shows the newest message.
            assertEquals(message, shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        }
    }

    @Test
    public void anOpenedNotificationLeadsToItsScreenInForegroundAndBackground() {
        Application app = RuntimeEnvironment.getApplication();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"uri\":\"lushang://attendence\"}");
        // In the foreground the attendance uri starts its screen directly by component.
        assertEquals(AttendanceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Reporting the app's own process as cached makes it look like it is in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"uri\":\"lushang://rlt/flutter?{}\"}");
        // In the background the uri travels as the intent's data, and the target is found through
        // the manifest's intent filters, which resolveActivity checks.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("lushang://rlt/flutter?{}"), link.getData());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(FlutterPushActivity.class.getName(), target.activityInfo.name);

        // The attendance uri also resolves to its screen through the filters while the app is in
        // the background.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"uri\":\"lushang://attendence\"}");
        assertEquals(AttendanceActivity.class.getName(),
                app.getPackageManager().resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);
    }
}
