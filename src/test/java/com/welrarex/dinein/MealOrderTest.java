/*
 * Drives the meal order detail screens through Robolectric. One test places an unpaid order with
 * the shared Dining helpers, opens its detail page, pays through a faked WeChat install and checks
 * that the bottom action changes from paying to adding dishes. Other tests build the detail footer
 * straight from models, check the no-order page's way home, and check that rating an order posts
 * its scores and message. Tests that start from freshServer read the stub server's stored orders
 * through PlaceOrderTest.lastOrder. The @After hook resets the static WeChat fake so that no state
 * leaks into the next test.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.choice.MealOrderDetailActivity;
import com.welrarex.activity.choice.MealOrderNoActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.activity.home.evaluation.view.EvaluationActivity;
import com.welrarex.mall.Screens;
import com.welrarex.model.store.OrderDetailsModel;
import com.welrarex.model.store.OrderListModel;
import com.welrarex.stubserver.StubServer;
import com.welrarex.view.MealOrderDetailFoodView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job: the meal order detail - pay an unpaid order (WeChat switched to paid for this test), then add dishes; rate an order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MealOrderTest {

    /**
     * Runs after every test, pass or fail, so the WeChat fake installed in
     * payTheUnpaidOrderThenAddDishes cannot make a later test see WeChat as present or see its
     * recorded requests.
     */
    @After
    public void weChatGone() {
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.clearSentRequests();
    }

    @Test
    public void payTheUnpaidOrderThenAddDishes() throws Exception {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // With points and balance switched off, 46.00 is left to pay, so the pay sheet appears;
        // closing it with tuichu_payment leaves the order unpaid and starts the detail page.
        PlaceOrederActivity page = Dining.submitWithoutPointsOrBalance();
        ShadowDialog.getLatestDialog().findViewById(R.id.tuichu_payment).performClick();
        Screens.settle();
        // The intent that the order page started is launched here, so the detail page opens with
        // the extras the order page supplied.
        Activity detail = Screens.launch(AppRun.nextStarted(page));
        Screens.settle();
        // the page's own bar (the list's footer carries the same ids)
        android.view.View bar = (android.view.View) detail.findViewById(R.id.tv_total_price_zong).getParent().getParent();
        // The action button is looked up inside the bar found above, so the reference points at
        // the page's own button and stays valid when its label changes later.
        TextView action = bar.findViewById(R.id.btn_switch2);
        assertEquals("去支付", action.getText().toString());
        // 46.00 is the 56 member price less the 10 coupon, as traced in PlaceOrderTest.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("实付金额：¥46.00"));
        AppRun.show(detail, null, "meal-order");

        // The fake must be installed before the click so that the pay sheet's WeChat option sends
        // a request instead of toasting that WeChat is missing.
        AppRun.installWeChat(detail);
        action.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.layout_weixin).performClick();
        Screens.settle();
        // The fake answers the sent request as paid; the stub server's last stored order then
        // reads "Y", and the same button is relabelled in place.
        Dining.weChatAnswersPaid(detail);
        assertEquals("Y", PlaceOrderTest.lastOrder(s).get("orderStatus").getAsString());
        assertEquals("去加菜", action.getText().toString());
        assertEquals("就餐中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // Once the order is paid, the button leads back to the menu, so the detail page finishes
        // instead of starting another screen.
        action.performClick();
        assertTrue("adding dishes goes back to the menu", detail.isFinishing());
    }

    @Test
    public void detailFooterShowsTheOrdersCouponAndPoints() {
        // The footer is built from models alone, with no server or sign-in; eat mode "0" is the
        // eat-in value that MenuTest sees in its intent.
        OrderListModel order = new OrderListModel();
        order.setEatMode("0");
        order.setTopupPayAmounts("0.00");
        order.setPayAmountTotal("40.00");
        order.setCouponDeductionAmount("5.00");
        order.setIntegralPayAmount("2.00");
        order.setGoodsNumTotal("3");
        order.setGoodsLists(new ArrayList<>());
        List<OrderDetailsModel> details = new ArrayList<>();
        // Two detail lines, one at 5.00 and one at 0.00, so the footer is fed a non-zero row as
        // well as a zero row.
        for (String amount : new String[]{"5.00", "0.00"}) {
            OrderDetailsModel d = new OrderDetailsModel();
            d.setCouponDeductionAmount(amount);
            d.setIntegralPayAmount(amount);
            details.add(d);
        }
        MealOrderDetailFoodView footer = new MealOrderDetailFoodView(RuntimeEnvironment.getApplication(), details, order);
        // The coupon figure is shown with a minus sign and two decimals.
        assertEquals("-¥5.00", ((TextView) footer.findViewById(R.id.tv_price1)).getText().toString());
        // The points figure matches the order's 2.00 integral amount, since the lines carry only
        // 5.00 and 0.00, but it is shown with one decimal.
        assertEquals("-¥2.0", ((TextView) footer.findViewById(R.id.tv_price3)).getText().toString());
    }

    @Test
    public void missingOrderPageLeadsHome() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // MealOrderNoActivity is opened with no extras; its back-home button must start
        // HomeMainActivity.
        Activity none = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MealOrderNoActivity.class));
        none.findViewById(R.id.fanhui_shouye).performClick();
        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(none).getComponent().getClassName());
    }

    @Test
    public void ratingAnOrderSendsTheScoresAndMessage() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        List<StubServer.Request> sent = new ArrayList<>();
        // The tags endpoint answers with empty praise and bad lists, so the rating page loads with
        // no tags to pick.
        s.onVip("onway/AppCom/get_com_tags", req -> JsonParser.parseString("{\"praise\":[],\"bad\":[]}"));
        // This handler records each request so that the assertions can read the posted parameters;
        // its answer is a list holding one coupon name.
        s.onVip("onway/AppUser/descs", req -> {
            sent.add(req);
            return JsonParser.parseString("[{\"cou_name\":\"满30减5\"}]");
        });
        Activity rate = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class));
        ((RatingBar) rate.findViewById(R.id.rb_service)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_products)).setRating(2);
        // The first button only collects the two star ratings and starts a second screen for the
        // message; nothing is posted yet.
        rate.findViewById(R.id.evaluate_btn).performClick();
        Activity details = AppRun.launch(AppRun.nextStarted(rate));
        Screens.settle();
        ((TextView) details.findViewById(R.id.detail_msg_et)).setText("上菜很快");
        details.findViewById(R.id.evaluate_btn).performClick();
        // The test idles until the handler has recorded a request, because the click alone does
        // not show that the send has run.
        AppRun.idleUntil(() -> !sent.isEmpty());
        assertEquals("上菜很快", sent.get(0).param("msg"));
        // Ratings of 5 and 2 stars arrive as the strings "5" and "2", for service and quality
        // respectively.
        assertEquals("5", sent.get(0).param("service_score"));
        assertEquals("2", sent.get(0).param("quality_score"));
    }
}
