package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {
    static void idle() { try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { } }

    @Test
    public void orders() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        android.os.Bundle b = new android.os.Bundle();
        b.putBoolean("Is_Flow_Normal", true);
        Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class).putExtra("bundle", b));
        idle();
        ((com.welrarex.fragment.shop.order.OrderListFragment) ((OrderPageActivity) a).getFragments().get(0)).onRefresh();
        idle();
        AppRun.show(a, null, "orders");
        System.out.println(AppRun.server().calls);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.fragment_coupon_recycler);
        rv.getChildAt(0).performClick();
        Activity d = AppRun.launch(AppRun.nextStarted(a));
        idle();
        AppRun.show(d, null, "order-detail");
        d.findViewById(R.id.activity_orderdetails_btn_apply_query).performClick();
        Activity l = AppRun.launch(AppRun.nextStarted(d));
        idle();
        AppRun.show(l, null, "order-logistics");
        d.findViewById(R.id.activity_orderdetails_btn_apply_refund).performClick();
        Activity r = AppRun.launch(AppRun.nextStarted(d));
        idle();
        AppRun.show(r, null, "order-refund");
        r.findViewById(R.id.activity_applyrefund_rel_refund_cause).performClick();
        idle();
        AppRun.show(r, ShadowDialog.getLatestDialog(), "order-refund-cause");
    }
}
