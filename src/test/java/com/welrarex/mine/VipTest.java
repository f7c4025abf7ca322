package com.welrarex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 6: buy VIP: price from the server, an order for the chosen channel; Alipay answers unpaid, VIP unchanged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {

    @Test
    public void alipayOrderStaysUnpaidAndVipUnchanged() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity enjoy = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), VipEnjoyAcitivity.class));
        AppRun.idleUntil(() -> MineRun.text(enjoy, R.id.enjoy_pay_tv).length() > 0);
        assertEquals("支付199.0元，开始会员之旅", MineRun.text(enjoy, R.id.enjoy_pay_tv));

        enjoy.findViewById(R.id.enjoy_pay_tv).performClick();
        Intent next = AppRun.nextStarted(enjoy);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = AppRun.launch(next);
        pay.findViewById(R.id.pay_aili_radio).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        AppRun.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.show(pay, null, "vip-pay");

        JsonObject order = (JsonObject) s.stored("vipOrders").get(s.stored("vipOrders").size() - 1);
        assertEquals("2001", order.get("uid").getAsString());
        assertEquals("2", order.get("type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(0, MineRun.record(s.seed("accounts"), "uid", "2001").get("firstBuyVip").getAsInt());
    }
}
