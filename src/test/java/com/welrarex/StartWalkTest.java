/*
 * Walks the whole way in by touch on one phone size: the permissions, the privacy dialog, password
 * sign-in on the hub as the staff account, then each visible home tab. At each stop
 * AppRun.assertUsable is run on the window's root view and AppRun.touch does the tapping, so the
 * first control that fails either check ends the walk there. Each screen is started from the
 * intent the screen before it fired.
 */
package com.welrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.welcome.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The way in by touch on a 360 x 740 dp phone: privacy dialog, sign-in hub, password sign-in, each home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkTest {

    @Test
    public void everyControlOnTheWayInIsOnScreenAndTakesItsTouch() {
        AppRun.server();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppRun.answerPermissions(welcome, true);
        Activity hub = AppRun.launch(AppRun.nextStarted(welcome));
        assertEquals(NewRegisterActivity.class, hub.getClass());

        Dialog privacy = ShadowDialog.getLatestDialog();
        AppRun.assertUsable(privacy.getWindow().getDecorView());
        AppRun.touch(privacy.findViewById(R.id.sure));
        // The dialog must be closed by accepting before the hub behind it is checked.
        assertFalse(privacy.isShowing());

        AppRun.assertUsable(hub.getWindow().getDecorView());
        AppRun.touch(hub.findViewById(R.id.pwdLogin));
        Activity login = AppRun.launch(AppRun.nextStarted(hub));
        assertEquals(PasswordLoginActivity.class, login.getClass());
        AppRun.assertUsable(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.activity_password_login_edit_phoneNumber)).setText(AppRun.STAFF);
        ((EditText) login.findViewById(R.id.activity_password_login_edit_passwrod)).setText("staff123");
        // The submit tap is expected to start HomeMainActivity, which the next two lines check.
        AppRun.touch(login.findViewById(R.id.activity_password_login_img_submit));

        Activity home = AppRun.launch(AppRun.nextStarted(login));
        assertEquals(HomeMainActivity.class, home.getClass());
        RadioGroup tabs = home.findViewById(R.id.home_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Hidden tabs are skipped; only visible ones are touched and checked.
            if (tab.getVisibility() == View.VISIBLE) {
                AppRun.touch(tab);
                // The touched tab must become the group's checked button, which proves the touch
                // reached it.
                assertEquals(tab.getId(), tabs.getCheckedRadioButtonId());
                // A wall-clock wait: idleUntil keeps running until 1.5 s have passed, so the tab's
                // page has time to load before it is shown and checked.
                long loaded = System.currentTimeMillis() + 1500;
                AppRun.idleUntil(() -> System.currentTimeMillis() > loaded);
                // The name comes from the tab's resource entry name, so each tab gets its own, in
                // the form walk-<entry name>.
                AppRun.show(home, null, "walk-" + home.getResources().getResourceEntryName(tab.getId()));
                AppRun.assertUsable(home.getWindow().getDecorView());
            }
        }
    }
}
