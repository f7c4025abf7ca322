/*
 * Robolectric tests of the customer's order list, order detail, logistics and confirm-receipt flow
 * against the stub server. Screens.launch holds back the I/O answers until the first frame is
 * drawn, and PayTest.order reads an order's stored status to show what confirming receipt changed.
 * The second test seeds eleven copies of the shipped order and scrolls to load a second page. It
 * then confirms one order and checks the reloaded list length.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;
import com.welrarex.fragment.shop.order.OrderListFragment;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job: my orders - a shipped order, its detail and logistics, then confirming receipt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {

    @Test
    public void shippedOrderDetailLogisticsAndReceipt() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Bundle flow = new Bundle();
        flow.putBoolean(OrderPageActivity.IS_FLOW_NORMAL, true);
        // The list is opened with IS_FLOW_NORMAL set to true inside the "bundle" extra, and
        // Screens.launch draws its first frame before any answer to the list request runs.
        OrderPageActivity list = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("bundle", flow));
        Screens.settle();
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待收货订单") && texts.contains("LS2024031500001"));
        AppRun.show(list, null, "orders");

        RecyclerView rows = list.findViewById(R.id.fragment_coupon_recycler);
        // Tapping the first row starts the detail screen, which is then launched from the intent
        // it recorded.
        rows.getChildAt(0).performClick();
        Activity detail = AppRun.launch(AppRun.nextStarted(list));
        Screens.settle();
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("实付款：¥58.00"));

        // The logistics and receipt buttons are both pressed on this same detail screen, which
        // stays live while logistics is open.
        detail.findViewById(R.id.activity_orderdetails_btn_apply_query).performClick();
        Activity logistics = AppRun.launch(AppRun.nextStarted(detail));
        Screens.settle();
        texts = AppRun.texts(logistics.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("运单编号：SF1234567890") && texts.contains("【杭州市】快件到达西湖营业点，派送中"));
        AppRun.show(logistics, null, "order-logistics");

        detail.findViewById(R.id.activity_orderdetails_btn_apply_goods).performClick();
        // Receipt asks for confirmation in a dialog, and tv_next confirms it. After that the
        // stored order must read FINISH and the detail's button layout must be gone.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_next).performClick();
        Screens.settle();
        assertEquals("FINISH", PayTest.order(s, "LS2024031500001").get("status").getAsString());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.activity_orderdetails_layout).getVisibility());
    }

    /** Confirming receipt after a second page was loaded reloads the list from its first page. */
    @Test
    public void refreshAfterLoadingMoreStartsFromTheFirstPage() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Bundle flow = new Bundle();
        flow.putBoolean(OrderPageActivity.IS_FLOW_NORMAL, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("bundle", flow);
        // This first launch runs with only the seeded order and is destroyed before the extra
        // orders are stored. The second launch below then lists twelve orders.
        ActivityController<OrderPageActivity> first = Robolectric.buildActivity(OrderPageActivity.class, open).setup();
        Screens.settle();
        first.pause().stop().destroy();
        // eleven more orders waiting for receipt, newer than the seeded one
        JsonObject seeded = PayTest.order(s, "LS2024031500001");
        // Each copy gets its own order_id and order_sn, so the list holds twelve distinct orders.
        // For example, i = 1 gives order_id 91001 and an order_sn ending in 101.
        for (int i = 1; i <= 11; i++) {
            JsonObject o = seeded.deepCopy();
            o.addProperty("order_id", String.valueOf(91000 + i));
            o.addProperty("order_sn", "LS2024031600" + (100 + i));
            s.stored("shop_orders").add(o);
        }
        ActivityController<OrderPageActivity> page = Robolectric.buildActivity(OrderPageActivity.class, open).setup();
        try {
            Screens.settle();
            RecyclerView rows = page.get().findViewById(R.id.fragment_coupon_recycler);
            rows.smoothScrollToPosition(9);
            // Scrolling toward the end loads more rows, and a count of twelve means the second
            // page has arrived.
            AppRun.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
            Screens.settle();

            rows.scrollToPosition(0);
            Screens.settle();
            // Confirms receipt on the first visible row, and the dialog that follows is accepted
            // below.
            rows.getChildAt(0).findViewById(R.id.item_orderlist_btn_confirm).performClick();
            Screens.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
            Screens.settle();
            // Ten rows shows the list reloaded from its first page instead of adding to the two
            // pages already loaded. Eleven orders still await receipt, and a first page holds ten
            // of them.
            assertEquals(10, rows.getAdapter().getItemCount());
        } finally {
            // Destroys the activity even when an assertion fails.
            page.pause().stop().destroy();
        }
    }
}
