/*
 * Checks the launch path for a user with no session. The welcome screen is opened with a launcher
 * intent and its permission requests are granted. It must then start the sign-in hub and finish
 * itself, and the hub must open with its privacy dialog up.
 */
package com.welrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.welcome.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher shows, asks its permissions and routes a new user to the sign-in hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherRoutesNewUserToSignInHub() {
        AppRun.server();
        // Built with the MAIN/LAUNCHER intent so the welcome screen starts as it would from the
        // home screen; setup() takes it through create, start and resume.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppRun.show(welcome, null, "welcome");
        AppRun.answerPermissions(welcome, true);

        // The intent the welcome screen fired is captured rather than launched, so its target
        // class can be checked first.
        Intent next = AppRun.nextStarted(welcome);
        assertEquals(NewRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The hub is started from that captured intent, so it gets whatever the welcome screen put
        // into it.
        Activity hub = AppRun.launch(next);
        assertTrue("privacy dialog shows for a new user", ShadowDialog.getLatestDialog().isShowing());
        // The latest dialog goes to AppRun.show along with the hub, so the privacy dialog is part
        // of what is shown.
        AppRun.show(hub, ShadowDialog.getLatestDialog(), "sign-in-hub");
    }
}
