/*
 * Signs in through the password screen against the stub server. The submit helper fills both
 * fields and taps submit without waiting, so each test waits for the toast or the next started
 * screen itself. The tests cover a wrong password and then the right one, a user registered by SMS
 * who has no password, and local checks that send nothing. They also cover a customer account,
 * which opens the web shop instead of home, and a mobile with a space in it.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivityEditPhone;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: sign in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordLoginTest {

    /**
     * Shared with ResetPasswordTest; it does not wait, so callers decide what to wait for.
     */
    static void submit(Activity screen, String mobile, String password) {
        ((EditText) screen.findViewById(R.id.activity_password_login_edit_phoneNumber)).setText(mobile);
        ((EditText) screen.findViewById(R.id.activity_password_login_edit_passwrod)).setText(password);
        screen.findViewById(R.id.activity_password_login_img_submit).performClick();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageThenTheRightOneGoesHome() {
        AppRun.server();
        Activity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        submit(screen, AppRun.STAFF, "staff999");
        // The error toast shows only after the server answers, so the test waits for it.
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a failed attempt the button is enabled again so the user can retry.
        assertTrue("submit is usable again", screen.findViewById(R.id.activity_password_login_img_submit).isEnabled());
        AppRun.show(screen, null, "signin-password");

        submit(screen, AppRun.STAFF, "staff123");
        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(screen).getComponent().getClassName());
        assertEquals(AppRun.STAFF, UserManager.getInstance().getMobile());
    }

    @Test
    public void aUserWhoRegisteredBySmsHasNoPasswordToSignInWith() {
        AppRun.server();
        String mobile = "13700000021";
        Activity phone = Robolectric.buildActivity(NewRegisterActivityEditPhone.class).setup().get();
        // Registers through the SMS screens with SmsLoginTest's helpers, so the account exists
        // without a password.
        Activity captcha = SmsLoginTest.requestCode(phone, mobile);
        SmsLoginTest.typeCode(captcha, SmsLoginTest.smsCodeFor(mobile));
        // Takes the screen that registration started, then logs out so the password screen starts
        // signed out.
        AppRun.nextStarted(captcha);
        UserManager.getInstance().logout();

        Activity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        // Reset so the wait below sees a new toast, not one left over from registration.
        ShadowToast.reset();
        submit(screen, mobile, "whatever1");
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        AppRun.show(screen, null, "signin-password-sms-user");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputIsCheckedBeforeSendingAndACustomerGoesToTheShop() {
        AppRun.server();
        Activity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        int calls = AppRun.server().calls.size();
        // Seven digits fail the eleven-digit check before any request.
        submit(screen, "1390000", "guest123");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // Five characters fail the rule of six or more.
        submit(screen, AppRun.CUSTOMER, "guest");
        assertEquals("请输入6位或以上的密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals("nothing was sent", calls, AppRun.server().calls.size());

        submit(screen, AppRun.CUSTOMER, "guest123");
        // A customer account is sent to the web view, not to home.
        Intent next = AppRun.nextStarted(screen);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMobileThatIsNotANumberIsNotSentWithoutItsMobile() {
        AppRun.server();
        Activity screen = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        int calls = AppRun.server().calls.size();
        // With the space the input is 3 + 1 + 7 = 11 characters, so it passes the length check but
        // is not a number.
        submit(screen, "138 0000001", "staff123");
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("nothing was sent", calls, AppRun.server().calls.size());
        // Some toast is shown, but not the network failure message, and no call went out.
        assertNotEquals("no request without a mobile went out", "网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.activity_password_login_img_submit).isEnabled());
    }
}
