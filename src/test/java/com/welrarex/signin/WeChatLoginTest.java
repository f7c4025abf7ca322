/*
 * Walks a WeChat sign-in through the hub. With no WeChat app marked installed, the click ends in a
 * failure toast. With an app and a test account set, the unbound account goes to the phone screen
 * carrying its user ID. It is then bound to a new mobile by SMS code through SmsLoginTest's
 * helpers, and a later click signs it in at once. The WeChat flags set in the test are static, so
 * the @After method clears them for later tests.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivityEditPhone;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Job: sign in with WeChat; an account not bound yet is bound to a mobile by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @After
    public void uninstallWeChat() {
        // Both the installed flag and the test account are static, so leaving them set would
        // change what WeChat clicks do in later tests.
        WXAPIFactory.setWXAppInstalled(false);
        ShareSDK.setAccountForTests(Wechat.NAME, null);
    }

    private static NewRegisterActivity hub() {
        // showProcotol is written to share_data before the hub is built, and the test then clicks
        // without handling any dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().putBoolean("showProcotol", true).commit();
        return Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
    }

    @Test
    public void anUnboundWeChatAccountIsBoundToANewMobileThenSignsInDirectly() {
        AppRun.server();
        String mobile = "13700000005";
        NewRegisterActivity hub = hub();
        hub.findViewById(R.id.wxLogin_rl).performClick();
        // With WeChat not yet marked installed, the click is expected to end in the failure toast,
        // and the loop waits for it.
        AppRun.idleUntil(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));

        WXAPIFactory.setWXAppInstalled(true);
        Map<String, String> account = new HashMap<>();
        account.put("userID", "wx-open-5");
        account.put("nickname", "微信用户");
        account.put("icon", "http://127.0.0.1/wx/5.png");
        account.put("unionid", "union-5");
        // The userID value is what the bind screen must receive as wxUid.
        ShareSDK.setAccountForTests(Wechat.NAME, account);
        hub.findViewById(R.id.wxLogin_rl).performClick();
        Intent bind = AppRun.nextStarted(hub);
        assertEquals("请输入手机号绑定微信", ShadowToast.getTextOfLatestToast());
        assertEquals(NewRegisterActivityEditPhone.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-open-5", bind.getStringExtra("wxUid"));

        Activity phone = AppRun.launch(bind);
        assertEquals("other ways in are hidden while binding", View.GONE, phone.findViewById(R.id.bottomRL).getVisibility());
        Activity captcha = SmsLoginTest.requestCode(phone, mobile);
        // The wxUid is passed on from the phone screen to the captcha screen.
        assertEquals("wx-open-5", captcha.getIntent().getStringExtra("wxUid"));
        SmsLoginTest.typeCode(captcha, SmsLoginTest.smsCodeFor(mobile));
        // Binding ends on the web page screen, not home.
        assertEquals(CommonWebViewActivity.class.getName(), AppRun.nextStarted(captcha).getComponent().getClassName());
        assertEquals(mobile, UserManager.getInstance().getMobile());

        // After logout the same account must sign in without the phone step, since it is now bound
        // to the mobile.
        UserManager.getInstance().logout();
        hub = hub();
        hub.findViewById(R.id.wxLogin_rl).performClick();
        assertEquals("the bound account signs in", CommonWebViewActivity.class.getName(),
                AppRun.nextStarted(hub).getComponent().getClassName());
        assertEquals(mobile, UserManager.getInstance().getMobile());
    }
}
