package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;
import com.welrarex.fragment.shop.order.OrderListFragment;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        OrderPageActivity list = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("bundle", flow));
        Screens.settle();
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待收货订单") && texts.contains("LS2024031500001"));
        AppRun.show(list, null, "orders");

        RecyclerView rows = list.findViewById(R.id.fragment_coupon_recycler);
        rows.getChildAt(0).performClick();
        Activity detail = AppRun.launch(AppRun.nextStarted(list));
        Screens.settle();
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("实付款：¥58.00"));

        detail.findViewById(R.id.activity_orderdetails_btn_apply_query).performClick();
        Activity logistics = AppRun.launch(AppRun.nextStarted(detail));
        Screens.settle();
        texts = AppRun.texts(logistics.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("运单编号：SF1234567890") && texts.contains("【杭州市】快件到达西湖营业点，派送中"));
        AppRun.show(logistics, null, "order-logistics");

        detail.findViewById(R.id.activity_orderdetails_btn_apply_goods).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_next).performClick();
        Screens.settle();
        assertEquals("FINISH", PayTest.order(s, "LS2024031500001").get("status").getAsString());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.activity_orderdetails_layout).getVisibility());
    }
}
