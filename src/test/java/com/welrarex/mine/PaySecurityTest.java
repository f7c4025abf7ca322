/*
 * Covers paying for VIP from the profit balance and the security step in front of it: a
 * pay-password screen, a drawn gesture, or a prompt to set a password first, plus resetting a
 * forgotten password by SMS code. Most tests first open the "me" tab so that the user info the
 * check reads is cached. bonusPay then opens VipPayActivity for 199.0 and presses pay with the
 * bonus option. The security screen is launched from the intent the pay screen starts, and its
 * result code 1001 is handed back to the pay screen by hand. The tests then check the StubServer's
 * account records.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.security.view.GestureSecurityActivity;
import com.welrarex.activity.home.security.view.SecurityPayActivity;
import com.welrarex.activity.home.security.view.SecurityPayExistActivity;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.activity.webview.JS_Object;
import com.welrarex.model.home.UserInfoEntity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.SaveInforUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: paying VIP from the profit balance (from the "me" tab's VIP button) passes the payment security check
 * (SecurityFlowUtils): the pay password, the user's gesture, or first setting a pay password; a forgotten pay password
 * is reset by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaySecurityTest {

    /** The "me" tab, which caches the user info the check reads ("user_get_info", from AppUser/getInfo). */
    private static HomeMainActivity mineTabCachedUserInfo() {
        HomeMainActivity home = MineRun.homeOnMineTab();
        // The test waits until SaveInforUtils holds a UserInfoEntity under USER_GET_INFO, because
        // the security check reads that cached entry.
        AppRun.idleUntil(() -> SaveInforUtils.geteUserInfor(home, SaveInforUtils.USER_GET_INFO, UserInfoEntity.class) != null);
        return home;
    }

    /** The gesture settings turn the gesture on after the pay password: the user records 1-2-3-5-7 twice. */
    private static void recordGesture() {
        HomeMainActivity home = mineTabCachedUserInfo();
        // The gesture settings are reached through the pay-password screen, opened with the what
        // extra set to gesture_edit.
        Activity password = AppRun.launch(new Intent(home, SecurityPayExistActivity.class).putExtra("what", "gesture_edit"));
        ((EditText) password.findViewById(R.id.password_edit)).setText("112358");
        // The password screen must accept 112358 for this user before it starts the gesture
        // recording screen launched next.
        password.findViewById(R.id.paypass_next_btn).performClick();
        Activity record = AppRun.launch(AppRun.nextStarted(password));
        draw(record, 1, 2, 3, 5, 7);
        // The same five-dot gesture is drawn twice, once to record it and once to confirm it; the
        // recording screen finishing shows that the two matched.
        draw(record, 1, 2, 3, 5, 7);
        assertTrue(record.isFinishing());
    }

    private static Activity bonusPay() {
        // The amount 199.0 goes in tv_content; the gesture test below expects the reward to drop
        // by exactly this amount.
        Activity pay = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class).putExtra("tv_content", "199.0"));
        // Choosing the bonus option before pressing pay sends the payment through the profit
        // balance, and so through the security check whose intent callers read with nextStarted.
        pay.findViewById(R.id.pay_bonus_radio).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        return pay;
    }

    @Test
    public void payPasswordCheckedThenVipPaidFromProfit() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = mineTabCachedUserInfo();
        // The VIP button starts a web page. The test calls the JavaScript interface registered as
        // lushang directly with the page's own url, and that starts the enjoy screen.
        MineRun.mineTab(home).findViewById(R.id.tobo_member).performClick();
        Activity page = AppRun.launch(AppRun.nextStarted(home));
        ((JS_Object) Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("lushang"))
                .payForMC(page.getIntent().getStringExtra("mUrl"));
        Activity enjoy = AppRun.launch(AppRun.nextStarted(page));
        // The test waits for the pay button to get its text before clicking it.
        AppRun.idleUntil(() -> MineRun.text(enjoy, R.id.enjoy_pay_tv).length() > 0);
        enjoy.findViewById(R.id.enjoy_pay_tv).performClick();
        Activity pay = AppRun.launch(AppRun.nextStarted(enjoy));
        pay.findViewById(R.id.pay_bonus_radio).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        Intent check = AppRun.nextStarted(pay);
        // A user who has a pay password is sent to SecurityPayExistActivity.
        assertEquals(SecurityPayExistActivity.class.getName(), check.getComponent().getClassName());
        Activity password = AppRun.launch(check);

        ((EditText) password.findViewById(R.id.password_edit)).setText("111111");
        password.findViewById(R.id.paypass_next_btn).performClick();
        // The wrong password 111111 only raises a toast and leaves the screen open, so the same
        // screen takes the second try below.
        AppRun.idleUntil(() -> "支付密码输入错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) password.findViewById(R.id.password_edit)).setText("135790");
        password.findViewById(R.id.paypass_next_btn).performClick();
        AppRun.idleUntil(password::isFinishing);
        // With the right password the screen finishes with result code 1001, the code the pay
        // screen is then given.
        assertEquals(1001, Shadows.shadowOf(password).getResultCode());
        // The result is handed back to the pay screen by hand, matched to the intent it started,
        // which lets the pay screen finish the payment.
        Shadows.shadowOf(pay).receiveResult(check, 1001, null);
        AppRun.idleUntil(pay::isFinishing);

        // The seed accounts are read after the payment to see its effects on the StubServer: the
        // reward balance and the firstBuyVip value.
        JsonObject account = MineRun.record(s.seed("accounts"), "uid", "1001");
        assertEquals(121.0, account.get("reward").getAsDouble(), 0.001);
        assertEquals(2, account.get("firstBuyVip").getAsInt());
    }

    /** Draws a gesture with one finger over the lock's dots (1 to 9, left to right, top to bottom). */
    private static void draw(Activity screen, int... dots) {
        ViewGroup lock = screen.findViewById(R.id.id_gestureLockViewGroup);
        // Child 8, dot 9, having a nonzero bottom shows the lock has been laid out, so every dot's
        // position can be read.
        AppRun.idleUntil(() -> lock.getChildAt(8).getBottom() > 0);
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            View dot = lock.getChildAt(dots[i] - 1);
            // Each event lands on the centre of its dot; for a dot spanning left 0 to right 160, x
            // is 80.
            x = (dot.getLeft() + dot.getRight()) / 2f;
            y = (dot.getTop() + dot.getBottom()) / 2f;
            // The first dot gets ACTION_DOWN and the rest get ACTION_MOVE, all at time t; x and y
            // keep the last dot's centre for the ACTION_UP.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // settle runs posted work from the finished gesture before the caller checks the screen.
        MineRun.settle();
    }

    @Test
    public void aUserWithAGesturePaysFromProfitByDrawingIt() {
        StubServer s = AppRun.server();
        AppRun.signIn("13800000004");
        // recordGesture turns on this user's gesture, so the check below must pick the gesture
        // screen.
        recordGesture();

        // The reward is read before paying so the last check can expect exactly 199 less; for
        // example, 500 before gives 301 after.
        double reward = MineRun.record(s.seed("accounts"), "uid", "1003").get("reward").getAsDouble();
        Activity pay = bonusPay();
        Intent check = AppRun.nextStarted(pay);
        assertEquals(GestureSecurityActivity.class.getName(), check.getComponent().getClassName());
        Activity gesture = AppRun.launch(check);
        AppRun.show(gesture, null, "pay-gesture-check");
        assertEquals("输入手势验证身份", MineRun.text(gesture, R.id.gestur_text_tv));
        draw(gesture, 1, 2, 3, 5, 7);
        assertTrue(gesture.isFinishing());
        // A correct gesture finishes the screen with the same 1001 code the password screen gives.
        assertEquals(1001, Shadows.shadowOf(gesture).getResultCode());
        Shadows.shadowOf(pay).receiveResult(check, 1001, null);
        AppRun.idleUntil(pay::isFinishing);
        assertEquals(reward - 199, MineRun.record(s.seed("accounts"), "uid", "1003").get("reward").getAsDouble(), 0.001);
    }

    @Test
    public void afterTheLastWrongGestureTheRightOneNoLongerPasses() {
        AppRun.server();
        AppRun.signIn("13800000004");
        recordGesture();

        Activity gesture = AppRun.launch(AppRun.nextStarted(bonusPay()));
        for (int i = 0; i < 5; i++) {
            // Five wrong three-dot gestures are drawn before the right five-dot one.
            draw(gesture, 1, 2, 3);
        }
        // The fifth wrong gesture signs the user out; the lock must not pass the right gesture after that.
        draw(gesture, 1, 2, 3, 5, 7);
        // Only the result code is checked: any code other than 1001 means the payment was not let
        // through.
        assertNotEquals(1001, Shadows.shadowOf(gesture).getResultCode());
    }

    @Test
    public void withoutPayPasswordTheUserIsAskedToSetOne() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        HomeMainActivity home = mineTabCachedUserInfo();
        // This customer has no pay password, so pressing pay shows the toast, and
        // SecurityPayActivity is then read from home's started intents rather than from the pay
        // screen.
        bonusPay();
        MineRun.settle();
        assertEquals("没有设置支付密码，请先设置支付密码", ShadowToast.getTextOfLatestToast());
        Intent set = AppRun.nextStarted(home);
        assertEquals(SecurityPayActivity.class.getName(), set.getComponent().getClassName());
        AppRun.show(AppRun.launch(set), null, "pay-password-set");
    }

    @Test
    public void payingFromProfitBeforeTheUserInfoIsCachedDoesNotCrash() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        // Unlike the test above, the "me" tab is never opened, so no user info is cached; the same
        // toast must still appear.
        bonusPay();
        MineRun.settle();
        assertEquals("没有设置支付密码，请先设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPayPasswordIsResetBySms() {
        StubServer s = AppRun.server();
        AppRun.signIn("13800000003");
        // This user's account record, uid 1002, is the one checked for the new password at the
        // end.
        mineTabCachedUserInfo();
        Activity password = AppRun.launch(AppRun.nextStarted(bonusPay()));
        password.findViewById(R.id.forgot_pay_password_tv).performClick();
        Intent next = AppRun.nextStarted(password);
        assertEquals(SecurityPayActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = AppRun.launch(next);
        // The reset screen shows the phone number masked, keeping the first three and last four
        // digits of 13800000003.
        assertEquals("138****0003", MineRun.text(reset, R.id.forgot_phone_et));

        reset.findViewById(R.id.paypass_get_btn).performClick();
        // Each message in the sms store is read as phone:code; the test waits for this phone's
        // entry and takes the text after the first colon of the last message as the code.
        AppRun.idleUntil(() -> s.stored("sms").toString().contains("13800000003:"));
        String sent = s.stored("sms").get(s.stored("sms").size() - 1).toString();
        ((EditText) reset.findViewById(R.id.paypass_code_et)).setText(sent.substring(sent.indexOf(':') + 1));
        ((EditText) reset.findViewById(R.id.paypass_pass_et)).setText("864200");
        ((EditText) reset.findViewById(R.id.paypass_pass2_et)).setText("864200");
        reset.findViewById(R.id.paypass_next_btn).performClick();
        AppRun.idleUntil(reset::isFinishing);
        AppRun.show(reset, null, "pay-password-reset");
        // The new password 864200, typed twice, must end up in the account record.
        assertEquals("864200", MineRun.record(s.seed("accounts"), "uid", "1002").get("payPassword").getAsString());
    }
}
