package com.welrarex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.security.view.SecurityPayActivity;
import com.welrarex.activity.home.security.view.SecurityPayExistActivity;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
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
 * Job 7: paying VIP from the profit balance passes the payment security check (SecurityFlowUtils): the pay password,
 * or first setting one; a forgotten pay password is reset by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaySecurityTest {

    /**
     * The user info that the check reads ("user_get_info"), as the app cached it from Member/getInfo; no live
     * screen fetches it any more, so the test gives it.
     */
    private static void cachedUserInfo(String uid, String mobile, int hasPayPassword) {
        SaveInforUtils.saveUserInfor(RuntimeEnvironment.getApplication(), "user_get_info", "{\"code\":0,\"data\":{\"uid\":\""
                + uid + "\",\"mobile\":\"" + mobile + "\",\"is_payw\":" + hasPayPassword + ",\"is_ck\":\"1\"}}", true);
    }

    private static Activity bonusPay() {
        Activity pay = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class).putExtra("tv_content", "199.0"));
        pay.findViewById(R.id.pay_bonus_radio).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        return pay;
    }

    @Test
    public void payPasswordCheckedThenVipPaidFromProfit() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        cachedUserInfo("1001", AppRun.STAFF, 1);
        Activity pay = bonusPay();
        Intent check = AppRun.nextStarted(pay);
        assertEquals(SecurityPayExistActivity.class.getName(), check.getComponent().getClassName());
        Activity password = AppRun.launch(check);

        ((EditText) password.findViewById(R.id.password_edit)).setText("111111");
        password.findViewById(R.id.paypass_next_btn).performClick();
        AppRun.idleUntil(() -> "支付密码输入错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) password.findViewById(R.id.password_edit)).setText("135790");
        password.findViewById(R.id.paypass_next_btn).performClick();
        AppRun.idleUntil(password::isFinishing);
        assertEquals(1001, Shadows.shadowOf(password).getResultCode());
        Shadows.shadowOf(pay).receiveResult(check, 1001, null);
        AppRun.idleUntil(pay::isFinishing);

        JsonObject account = MineRun.record(s.seed("accounts"), "uid", "1001");
        assertEquals(121.0, account.get("reward").getAsDouble(), 0.001);
        assertEquals(2, account.get("firstBuyVip").getAsInt());
    }

    @Test
    public void withoutPayPasswordTheUserIsAskedToSetOne() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        cachedUserInfo("2001", AppRun.CUSTOMER, 0);
        Activity pay = bonusPay();
        MineRun.settle();
        assertEquals("没有设置支付密码，请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void forgottenPayPasswordIsResetBySms() {
        StubServer s = AppRun.server();
        AppRun.signIn("13800000003");
        cachedUserInfo("1002", "13800000003", 1);
        Activity password = AppRun.launch(AppRun.nextStarted(bonusPay()));
        password.findViewById(R.id.forgot_pay_password_tv).performClick();
        Intent next = AppRun.nextStarted(password);
        assertEquals(SecurityPayActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = AppRun.launch(next);
        assertEquals("138****0003", MineRun.text(reset, R.id.forgot_phone_et));

        reset.findViewById(R.id.paypass_get_btn).performClick();
        AppRun.idleUntil(() -> s.stored("sms").toString().contains("13800000003:"));
        String sent = s.stored("sms").get(s.stored("sms").size() - 1).toString();
        ((EditText) reset.findViewById(R.id.paypass_code_et)).setText(sent.substring(sent.indexOf(':') + 1));
        ((EditText) reset.findViewById(R.id.paypass_pass_et)).setText("864200");
        ((EditText) reset.findViewById(R.id.paypass_pass2_et)).setText("864200");
        reset.findViewById(R.id.paypass_next_btn).performClick();
        AppRun.idleUntil(reset::isFinishing);
        AppRun.show(reset, null, "pay-password-reset");
        assertEquals("864200", MineRun.record(s.seed("accounts"), "uid", "1002").get("payPassword").getAsString());
    }
}
