/*
 * Drives the sign-in hub activity under Robolectric. The first launch shows a consent dialog, and
 * its confirm button must close it. The test then checks the screen texts, the policy link and the
 * two sign-in buttons. The first test relies on call order: the consent given early is what the
 * later launches depend on, and ShadowDialog.reset() drops the earlier dialog so getLatestDialog()
 * can come back null. The second test presses cancel instead and expects the hub to finish.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivityEditPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: the sign-in hub asks for privacy consent once, then offers the ways to sign in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInHubTest {

    @Test
    public void consentIsAskedUntilAcceptedAndTheHubOffersEachWayIn() {
        AppRun.server();
        NewRegisterActivity hub = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // getLatestDialog returns the most recent dialog shown in this test, which here is the one
        // opened during setup().
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.sure).performClick();
        assertFalse(consent.isShowing());
        // The collected texts are compared as one string, so any added, removed or reordered text
        // on the hub fails this check.
        assertEquals("[欢迎登录, 手机号登录 / 注册, 密码登录, 微信登录, 登录即表示同意《隐私政策》]",
                AppRun.texts(hub.getWindow().getDecorView()).toString());
        AppRun.show(hub, null, "signin-hub-accepted");

        hub.findViewById(R.id.activity_password_login_rel_aggrement_content).performClick();
        // nextStarted returns the intent the hub started from the policy link. Only the end of its
        // url is checked, so any host serving that page name passes.
        Intent policy = AppRun.nextStarted(hub);
        assertEquals(WebviewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("privacy-policies.html"));

        ShadowDialog.reset();
        NewRegisterActivity again = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // This null holds only because reset() above cleared the record of the first hub's dialog.
        assertEquals("no consent dialog once accepted", null, ShadowDialog.getLatestDialog());
        again.findViewById(R.id.pwdLogin).performClick();
        assertEquals(PasswordLoginActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
        // A fresh hub is built so the phone button is clicked on a hub that has not started
        // anything yet.
        again = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        again.findViewById(R.id.phoneLogin_rl).performClick();
        assertEquals(NewRegisterActivityEditPhone.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheHub() {
        AppRun.server();
        ActivityController<NewRegisterActivity> controller = Robolectric.buildActivity(NewRegisterActivity.class).setup();
        // Cancel is pressed on the dialog shown during setup(). The controller is kept so the same
        // activity can be checked with isFinishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
