/*
 * Robolectric test of paying a submitted order through the WeChat SDK calls, plus the order lookup
 * that the other order tests share. The test submits a staff order, opens the pay page and pays
 * once with WeChat not installed and once with it installed. It then feeds a cancelled PayResp
 * into WXPayEntryActivity and checks that the order stays WAITPAY. The @After method clears the
 * installed flag and the recorded requests.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.paypage.PayPageActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: pay an order by WeChat; WeChat answers unpaid and the order waits for payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    @After
    public void weChatGone() {
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.clearSentRequests();
    }

    /**
     * Scans the stored shop_orders for a matching order_sn and returns that JsonObject. When
     * nothing matches it fails the test with an AssertionError rather than returning null.
     */
    static JsonObject order(StubServer s, String orderSn) {
        for (Object o : s.stored("shop_orders")) {
            if (((JsonObject) o).get("order_sn").getAsString().equals(orderSn)) {
                return (JsonObject) o;
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    @Test
    public void weChatLeavesTheOrderUnpaid() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        SubmitOrderTest.address(s, "1001", "3501");
        // Stores a buy-now checkout of one unit of goods 102 with no spec, for uid 1001, whose
        // default address 3501 was stored just above.
        SubmitOrderTest.checkout(s, "1001", "102", "", 1);
        Activity confirm = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SubmitOrdersActivity.class));
        Screens.settle();
        confirm.findViewById(R.id.tv_submit).performClick();
        Intent toPay = AppRun.nextStarted(confirm);
        assertEquals(PayPageActivity.class.getName(), toPay.getComponent().getClassName());
        // 198 staff price less the 20 coupon the back office handed out
        assertEquals("178.00", toPay.getBundleExtra("bundle_data").getString("Order_money"));

        Activity pay = AppRun.launch(toPay);
        AppRun.show(pay, null, "pay-page");
        pay.findViewById(R.id.btn_pay).performClick();
        Screens.settle();
        assertTrue("WeChat is not installed: nothing is sent", WXAPIFactory.getSentRequests().isEmpty());

        // The second payment attempt runs with WeChat marked installed, and the first recorded
        // request's prepayId is copied into the answer.
        WXAPIFactory.setWXAppInstalled(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Screens.settle();
        PayReq sent = (PayReq) WXAPIFactory.getSentRequests().get(0);
        PayResp cancelled = new PayResp();
        // errCode -2 is the WeChat SDK's user-cancel code. The entry activity must show the cancel
        // toast and finish.
        cancelled.errCode = -2;
        cancelled.prepayId = sent.prepayId;
        Activity answer = Robolectric.buildActivity(WXPayEntryActivity.class,
                WXAPIFactory.answerIntent(pay, WXPayEntryActivity.class, cancelled)).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
        // The order sn comes from the pay page's extras, and the cancelled payment must leave that
        // order's stored status at WAITPAY.
        assertEquals("WAITPAY", order(s, toPay.getBundleExtra("bundle_data").getString("Order_sn")).get("status").getAsString());
    }
}
