/*
 * Covers sign-in with an SMS code. On the phone screen a mobile is entered, and the send button
 * must start the captcha screen carrying that mobile. The code recorded for that mobile is then
 * typed in. The three static helpers are also called by WeChatLoginTest, in the order requestCode,
 * smsCodeFor, typeCode. A correct code leads home and sets the signed-in mobile. A short mobile is
 * answered with a toast, and a wrong code leaves no user and keeps the captcha screen open.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.register.view.CaptchaActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivityEditPhone;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: sign in (or register) with a code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsLoginTest {

    /** The code the stand-in last sent to this mobile (it prints it too). */
    static String smsCodeFor(String mobile) {
        // Each stored entry prints as mobile:code. The list is walked from the end so the newest
        // code wins: entries A:1111 then A:2222 give 2222 for A.
        List<Object> sent = AppRun.server().stored("sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            String[] entry = sent.get(i).toString().split(":");
            if (entry[0].equals(mobile)) {
                return entry[1];
            }
        }
        // Failing here, instead of returning null, reports a code that was never sent at the point
        // of lookup.
        throw new AssertionError("no SMS code sent to " + mobile);
    }

    /** Types the code into the captcha screen's code boxes, as the keyboard does. */
    static void typeCode(Activity captcha, String code) {
        // Only the child at index 1 of the code box group is filled, and the whole code goes into
        // that single EditText.
        ViewGroup phoneCode = captcha.findViewById(R.id.edit_phoneCode);
        ((EditText) phoneCode.getChildAt(1)).setText(code);
    }

    /** Enters the mobile on the phone screen and asks for a code; returns the captcha screen. */
    static Activity requestCode(Activity phoneScreen, String mobile) {
        ((EditText) phoneScreen.findViewById(R.id.edit_phoneNumber)).setText(mobile);
        phoneScreen.findViewById(R.id.login_rl).performClick();
        // The click must have started the captcha screen, with the mobile as its phone extra,
        // before that screen is launched from the intent.
        Intent captcha = AppRun.nextStarted(phoneScreen);
        assertEquals(CaptchaActivity.class.getName(), captcha.getComponent().getClassName());
        assertEquals(mobile, captcha.getStringExtra("phone"));
        return AppRun.launch(captcha);
    }

    @Test
    public void staffSignsInWithTheSmsCodeAndGoesHome() {
        AppRun.server();
        Activity phone = Robolectric.buildActivity(NewRegisterActivityEditPhone.class).setup().get();
        Activity captcha = requestCode(phone, AppRun.STAFF);
        AppRun.show(captcha, null, "signin-sms-code");
        // The prompt line must show the mobile exactly as it was entered.
        assertEquals("已发送4位验证码至 " + AppRun.STAFF, ((android.widget.TextView) captcha.findViewById(R.id.phoneNum)).getText().toString());

        typeCode(captcha, smsCodeFor(AppRun.STAFF));

        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(captcha).getComponent().getClassName());
        assertEquals(AppRun.STAFF, UserManager.getInstance().getMobile());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndSignsNobodyIn() {
        AppRun.server();
        // Logging out first makes the null-user check below depend only on this test's wrong code.
        UserManager.getInstance().logout();
        Activity phone = Robolectric.buildActivity(NewRegisterActivityEditPhone.class).setup().get();
        ((EditText) phone.findViewById(R.id.edit_phoneNumber)).setText("1380000");
        phone.findViewById(R.id.login_rl).performClick();
        // A 7-digit mobile is answered with a toast instead of a captcha screen.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        Activity captcha = requestCode(phone, AppRun.CUSTOMER);
        String code = smsCodeFor(AppRun.CUSTOMER);
        // A four-digit code different from the one sent is typed: 0000, or 1111 when the sent code
        // is 0000.
        typeCode(captcha, code.equals("0000") ? "1111" : "0000");
        // The server's answer arrives later, so the test idles until the toast text matches.
        AppRun.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, UserManager.getInstance().getUser());
        assertFalse(captcha.isFinishing());
    }
}
