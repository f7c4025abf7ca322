package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.MealOrderDetailActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: place an eat-in order - scan the table, pay by WeChat (not installed: unpaid), or nothing left to pay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceOrderTest {

    static final String TWO_KUNG_PAO = "[{\"goodsId\":\"D101\",\"amount\":\"50\",\"goodsName\":\"宫保鸡丁\",\"goodesType\":\"singleMeal\","
            + "\"orgPrice\":\"32.00\",\"goodesUnit\":\"份\",\"memberPrice\":\"28.00\",\"isSellOut\":\"N\",\"boxPrice\":\"1.00\","
            + "\"goodsTypeId\":\"S01-1\",\"userCount\":2,\"userPrice\":64.0,\"userVipPrice\":56.0,\"btnColor\":\"#00954D\",\"goodsAttrType\":\"1\"}]";

    /** The order page as the menu opens it for two of a dish, eaten in at S01. */
    static PlaceOrederActivity orderPage() {
        PlaceOrederActivity page = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), PlaceOrederActivity.class)
                .putExtra("json", TWO_KUNG_PAO).putExtra("diningNumber", "2").putExtra("eatMode", "0").putExtra("storeId", "S01")
                .putExtra("storeName", "禾丰小馆 西湖店").putExtra("brandName", "禾丰小馆").putExtra("salesCategory", "1")
                .putExtra("isAddDishOrder", "N"));
        Screens.settle();
        return page;
    }

    /** Submitting asks for the table: the scanner answers with the table's code. */
    static void submitAtTable(PlaceOrederActivity page, String tableCode) {
        assertEquals("扫描桌号", ((TextView) page.findViewById(R.id.tv_submit)).getText().toString());
        page.findViewById(R.id.tv_submit).performClick();
        Intent scan = AppRun.nextStarted(page);
        assertEquals(MachineQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", tableCode));
        Screens.settle();
    }

    static JsonObject lastOrder(StubServer s) {
        return (JsonObject) s.stored("store_orders").get(s.stored("store_orders").size() - 1);
    }

    @Test
    public void weChatNotInstalledLeavesTheOrderUnpaid() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Dining.keepMemberCard();
        PlaceOrederActivity page = orderPage();
        // points and balance are used at first; without them: member price 56 less the 10 coupon
        page.findViewById(R.id.btn_integral_switch).performClick();
        page.findViewById(R.id.btn_integral_switch2).performClick();
        assertEquals("¥46.00", page.tv_total_price.getText().toString());
        AppRun.show(page, null, "place-order");

        submitAtTable(page, "HF-S01-A01");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥46.00", ((TextView) pay.findViewById(R.id.zhifu_zuizhong)).getText().toString());
        pay.findViewById(R.id.layout_weixin).performClick();
        Screens.settle();
        assertEquals("亲！本机还没有安装微信，赶快去安装吧", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tuichu_payment).performClick();
        Screens.settle();

        Intent detail = AppRun.nextStarted(page);
        assertEquals(MealOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N", lastOrder(s).get("orderStatus").getAsString());
        assertEquals("46.00", lastOrder(s).get("payAmount").getAsString());
        assertEquals("A01", lastOrder(s).get("tableNo").getAsString());
    }

    @Test
    public void nothingLeftToPayIsPaidAtOnce() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Dining.keepMemberCard();
        PlaceOrederActivity page = orderPage();
        // 56 - coupon 10 - 20 points - 26 of the 30 balance
        assertEquals("¥0.00", page.tv_total_price.getText().toString());
        submitAtTable(page, "HF-S01-A01");
        Intent detail = AppRun.nextStarted(page);
        assertEquals(MealOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Y", lastOrder(s).get("orderStatus").getAsString());
        assertEquals("20.00", lastOrder(s).get("integralPayAmount").getAsString());
        assertEquals("26.00", lastOrder(s).get("balancePayAmount").getAsString());
    }
}
