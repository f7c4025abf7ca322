/*
 * Resets a password with an SMS code and then signs in with the new password. The register helper
 * creates the account through the API directly, without screens, waiting for each call before the
 * next, then signs out. The first test requests a code on the reset screen, fills in the code and
 * the password twice, submits, and signs in. The second test shows a short code and mismatched
 * passwords refused locally with no request, and a wrong code refused by the server while the
 * screen stays open.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.forget.ForgetPasswordActivity;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: set a new password with a code sent by SMS, then sign in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetPasswordTest {

    /** Registers the mobile by SMS code as the app does (with this head image), then signs out again. */
    static void register(String mobile, String headImg) {
        UserInfoApi api = new UserInfoApi();
        boolean[] done = new boolean[1];
        // Each call sets the flag when it succeeds, and the wait blocks until it has.
        api.sendSmsCode(mobile, 1, 0, 5).subscribe(sent -> done[0] = true);
        AppRun.idleUntil(() -> done[0]);
        // The flag is cleared so the next wait waits for the second call, not the first.
        done[0] = false;
        api.newLogin(SmsLoginTest.smsCodeFor(mobile), mobile, "", 3, 1, headImg, "", 2).subscribe(user -> done[0] = true);
        AppRun.idleUntil(() -> done[0]);
        // Logging out leaves tests to start from the signed-out screens.
        UserManager.getInstance().logout();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theCodeSetsANewPasswordThatSignsIn() {
        AppRun.server();
        String mobile = "13700000006";
        register(mobile, "");

        Activity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        fill(reset, R.id.forgot_phone_et, mobile);
        reset.findViewById(R.id.forget_get_btn).performClick();
        // The get-code button turns disabled once the code request has gone out, which marks the
        // code as sent.
        AppRun.idleUntil(() -> !reset.findViewById(R.id.forget_get_btn).isEnabled());
        fill(reset, R.id.forgot_code_et, SmsLoginTest.smsCodeFor(mobile));
        fill(reset, R.id.forgot_pass_et, "newpass1");
        fill(reset, R.id.forgot_pass2_et, "newpass1");
        AppRun.show(reset, null, "signin-reset-password");
        reset.findViewById(R.id.forget_next_btn).performClick();
        // The screen finishes after a successful change, so the toast is read only then.
        AppRun.idleUntil(reset::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        Activity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        PasswordLoginTest.submit(login, mobile, "newpass1");
        // a new account is still anonymous without a head image: it goes on to set up its profile
        assertEquals(PersonalProFileActivity.class.getName(), AppRun.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndAWrongCodeByTheServer() {
        AppRun.server();
        Activity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        int calls = AppRun.server().calls.size();
        fill(reset, R.id.forgot_phone_et, AppRun.CUSTOMER);
        // A two-digit code is refused by the format check before anything is sent.
        fill(reset, R.id.forgot_code_et, "12");
        reset.findViewById(R.id.forget_next_btn).performClick();
        assertEquals("验证码格式不正确，请重新输入。", ShadowToast.getTextOfLatestToast());
        fill(reset, R.id.forgot_code_et, "1234");
        fill(reset, R.id.forgot_pass_et, "guest456");
        // The two passwords differ in their last character, which the screen catches locally.
        fill(reset, R.id.forgot_pass2_et, "guest457");
        reset.findViewById(R.id.forget_next_btn).performClick();
        assertEquals("两次输入的密码不一致，请重新输入。", ShadowToast.getTextOfLatestToast());
        // Neither refusal made a request.
        assertEquals(calls, AppRun.server().calls.size());

        fill(reset, R.id.forgot_pass2_et, "guest456");
        reset.findViewById(R.id.forget_next_btn).performClick();
        // The server rejects code 1234; the screen stays open and the get-code button is still
        // enabled for a new code.
        AppRun.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        assertTrue(((TextView) reset.findViewById(R.id.forget_get_btn)).isEnabled());
    }
}
