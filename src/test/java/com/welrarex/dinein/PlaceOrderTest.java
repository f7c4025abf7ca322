/*
 * Places eat-in orders on the order page reached through Dining.orderPage and follows the payment.
 * WeChat missing leaves the order unpaid, and points plus balance that cover everything pay the
 * order at once. The coupon page loads with one request per tab, and a WeChat payment stays paid
 * when the sheet is closed afterwards. lastOrder reads the newest order from the stub server's
 * store_orders list and is shared with MealOrderTest. The WeChat fake is static, so the one test
 * that installs it resets it in a finally block.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.MealOrderDetailActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: from home (线下店, a store, its menu) place an eat-in order - scan the table's code, pay by WeChat (not installed: unpaid), or nothing left to pay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceOrderTest {

    /**
     * Takes the last element of store_orders, the order saved most recently; with an empty list
     * the index is -1 and the get fails.
     */
    static JsonObject lastOrder(StubServer s) {
        return (JsonObject) s.stored("store_orders").get(s.stored("store_orders").size() - 1);
    }

    @Test
    public void weChatNotInstalledLeavesTheOrderUnpaid() throws Exception {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        PlaceOrederActivity page = Dining.orderPage();
        // points and balance are used at first; without them: member price 56 less the 10 coupon
        page.findViewById(R.id.btn_integral_switch).performClick();
        page.findViewById(R.id.btn_integral_switch2).performClick();
        assertEquals("¥46.00", page.tv_total_price.getText().toString());
        AppRun.show(page, null, "place-order");

        // The table code names store S01 and table A01, which the saved order's tableNo must
        // reflect.
        Dining.submitAtTable(page, "HF-S01-A01");
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay sheet shows the same 46.00, with a full-width yuan sign unlike the page's ¥.
        assertEquals("￥46.00", ((TextView) pay.findViewById(R.id.zhifu_zuizhong)).getText().toString());
        pay.findViewById(R.id.layout_weixin).performClick();
        Screens.settle();
        // With WeChat not installed, the click only shows a toast.
        assertEquals("亲！本机还没有安装微信，赶快去安装吧", ShadowToast.getTextOfLatestToast());
        // Closing the sheet still opens the order detail, and the order stays stored as unpaid.
        pay.findViewById(R.id.tuichu_payment).performClick();
        Screens.settle();

        Intent detail = AppRun.nextStarted(page);
        assertEquals(MealOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N", lastOrder(s).get("orderStatus").getAsString());
        assertEquals("46.00", lastOrder(s).get("payAmount").getAsString());
        assertEquals("A01", lastOrder(s).get("tableNo").getAsString());
    }

    @Test
    public void nothingLeftToPayIsPaidAtOnce() throws Exception {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        PlaceOrederActivity page = Dining.orderPage();
        // 56 - coupon 10 - 20 points - 26 of the 30 balance
        assertEquals("¥0.00", page.tv_total_price.getText().toString());
        // With nothing to pay, no pay sheet is used; the order is stored as paid and the detail
        // page opens at once.
        Dining.submitAtTable(page, "HF-S01-A01");
        Intent detail = AppRun.nextStarted(page);
        assertEquals(MealOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Y", lastOrder(s).get("orderStatus").getAsString());
        // The stored amounts match the trace: 20 in points and 26 from the balance.
        assertEquals("20.00", lastOrder(s).get("integralPayAmount").getAsString());
        assertEquals("26.00", lastOrder(s).get("balancePayAmount").getAsString());
    }

    @Test
    public void couponPageLoadsEachTabOnce() throws Exception {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        PlaceOrederActivity page = Dining.orderPage();
        page.findViewById(R.id.rl_discount_coupons).performClick();
        // Counting calls from after the click leaves out the requests made while the order page
        // loaded.
        int before = s.calls.size();
        Activity coupons = Screens.launch(AppRun.nextStarted(page));
        Screens.settle();
        // one request per tab; the counts they bring only retitle the tabs
        assertEquals(2, s.calls.size() - before);
        // The title of the available tab carries the count "(1)" brought by its request.
        assertTrue(AppRun.texts(coupons.getWindow().getDecorView()).contains("可用优惠券(1)"));
    }

    @Test
    public void paidOrderStaysPaidWhenThePaySheetIsClosed() throws Exception {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        PlaceOrederActivity page = Dining.submitWithoutPointsOrBalance();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The fake only has to be present when the WeChat option is clicked, so installing it
        // after the sheet is shown is enough.
        AppRun.installWeChat(page);
        // The finally block resets the static fake even when an assertion fails, since this class
        // has no @After hook.
        try {
            pay.findViewById(R.id.layout_weixin).performClick();
            Screens.settle();
            Dining.weChatAnswersPaid(page);
            assertEquals("Y", lastOrder(s).get("orderStatus").getAsString());
            // The paid answer alone starts the order detail.
            assertEquals(MealOrderDetailActivity.class.getName(), AppRun.nextStarted(page).getComponent().getClassName());

            // Closing the sheet after a paid answer must neither undo the paid status nor start
            // the detail page a second time.
            pay.findViewById(R.id.tuichu_payment).performClick();
            Screens.settle();
            assertEquals("Y", lastOrder(s).get("orderStatus").getAsString());
            assertEquals("the order detail opens once", null, shadowOf(page).getNextStartedActivity());
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
            WXAPIFactory.clearSentRequests();
        }
    }
}
