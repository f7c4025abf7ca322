/*
 * Follows the VIP purchase path from the pay-success screen. Ticking the agreement and pressing
 * the VIP button opens the offer page, whose pay button opens the payment screen. The test then
 * pays through the pay_aili_radio channel and reads back the server's last stored VIP order and
 * the seeded account.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.vip_enjoy.view.VipEnjoyAcitivity;
import com.welrarex.activity.home.vip_pay.view.VipPayActivity;
import com.welrarex.activity.shop.order.PaySuccessActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: buy VIP from the 开通会员 button after an order is paid: the offer and its price from the user's info
 * (api/v2/user/info), an order for the chosen channel; Alipay answers unpaid, VIP unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {

    @Test
    public void alipayOrderStaysUnpaidAndVipUnchanged() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        // The bundle imitates a paid mall order; PaySuccessActivity receives it under the
        // bundle_data extra with the keys it declares.
        Bundle mallOrder = new Bundle();
        mallOrder.putString(PaySuccessActivity.ORDER_SN_TAG, "SN-VIP-1");
        mallOrder.putString(PaySuccessActivity.ORDER_ID_TAG, "1");
        mallOrder.putString(PaySuccessActivity.ORDER_MONEY_TAG, "20.00");
        Activity paid = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("bundle_data", mallOrder));
        ((CheckBox) paid.findViewById(R.id.checkArgee)).setChecked(true);
        paid.findViewById(R.id.payforVip).performClick();
        Intent offer = AppRun.nextStarted(paid);
        assertEquals(VipEnjoyAcitivity.class.getName(), offer.getComponent().getClassName());
        // The offer URL must end with the signed-in CUSTOMER's uid, 2001.
        assertTrue(offer.getStringExtra("url").endsWith("/h5/vip?uid=2001"));
        Activity enjoy = AppRun.launch(offer);
        // The price text on the offer page comes from the user's info answer, here 199.0.
        assertEquals("支付199.0元，开始会员之旅", MineRun.text(enjoy, R.id.enjoy_pay_tv));

        enjoy.findViewById(R.id.enjoy_pay_tv).performClick();
        Intent next = AppRun.nextStarted(enjoy);
        assertEquals(VipPayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = AppRun.launch(next);
        pay.findViewById(R.id.pay_aili_radio).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        // The failed payment is signalled only by a toast, so the wait polls the latest toast
        // text.
        AppRun.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.show(pay, null, "vip-pay");

        // The last stored VIP order is the one this payment attempt created.
        JsonObject order = (JsonObject) s.stored("vipOrders").get(s.stored("vipOrders").size() - 1);
        assertEquals("2001", order.get("uid").getAsString());
        // Type 2 is how the stored order records the pay_aili_radio channel picked above.
        assertEquals("2", order.get("type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The seeded account for uid 2001 keeps firstBuyVip at 0, so the unpaid order changed
        // nothing there.
        assertEquals(0, MineRun.record(s.seed("accounts"), "uid", "2001").get("firstBuyVip").getAsInt());
    }
}
