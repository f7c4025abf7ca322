package com.welrarex.community;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.blacklist.BlackListActivity;
import com.welrarex.activity.home.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: settings open the black list, and a person taken off it leaves the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackListTest {

    @Test
    public void removeFromBlackList() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        // The entry pairs the signed-in uid 1001 with black_uid 1004; it is added before the
        // screens open, so the list loads it.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("uid", 1001);
        earlier.addProperty("black_uid", 1004);
        AppRun.server().stored("blacklist").add(earlier);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screen.tap(settings, R.id.setting_blacklist_btn);
        BlackListActivity list = AppRun.launch(AppRun.nextStarted(settings));
        // Tapping the name opens a dialog, and its exit button removes the person.
        Screen.tap(list, "孙八");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_exit).performClick();
        Screen.text(list, "暂无内容");
        AppRun.show(list, null, "black-list");
        // The server's stored list must also be empty, not only the screen.
        assertTrue(AppRun.server().stored("blacklist").isEmpty());
    }
}
