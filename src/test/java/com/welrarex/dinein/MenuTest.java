/*
 * Exercises a store's menu screen reached through Dining.menu. The tests cover the dish list with
 * its sold-out mark, the dish card, the list's add button filling the cart, the diner-count popup
 * that leads to the order page, and a side dish priced into the cart. They also cover a stored
 * open order, which turns the menu into add-dish mode and first shows the dishes already ordered.
 * openOrder builds that stored order as a JSON object. Each test starts from a fresh stub server
 * and a staff sign-in, so no cart or order carries over.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.AddGoodsDetailsActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job: a store's menu and cart, and the dishes already ordered when adding to an open order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    @Test
    public void chooseDishesAndEatIn() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // The store is picked by its display name; its menu holds a sold-out dish next to dishes
        // that can be ordered.
        Activity a = Dining.menu("禾丰小馆 西湖店");
        List<String> texts = AppRun.texts(a.getWindow().getDecorView());
        // Passing the text list as the message makes a failure print everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains("宫保鸡丁/份") && texts.contains("已售罄"));

        ListView dishes = a.findViewById(R.id.itemListView);
        // a tap on the dish shows its card; the card's + puts one in the cart
        dishes.performItemClick(dishes.getChildAt(1), 1, 1);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("草鱼现杀"));
        card.dismiss();
        // Row 0's tvAdd adds one of that dish straight from the list, with the card already
        // dismissed.
        dishes.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        Screens.settle();
        // Scoping the lookup to R.id.bottom reads the cart bar's count; one add gives "1".
        assertEquals("1", ((TextView) a.findViewById(R.id.bottom).findViewById(R.id.tvCount)).getText().toString());
        AppRun.show(a, null, "menu");

        a.findViewById(R.id.tvSubmit).performClick();
        // The submit button opens a popup asking for the number of diners; it does not start the
        // order page directly.
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.GridView grid = people.getContentView().findViewById(R.id.gv_peoply);
        // Position 2 is the third cell and yields diningNumber "3" in the intent below.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // btn_within chooses eating in, which the order page receives as eatMode "0".
        people.getContentView().findViewById(R.id.btn_within).performClick();
        Intent place = AppRun.nextStarted(a);
        assertEquals(PlaceOrederActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("3", place.getStringExtra("diningNumber"));
        assertEquals("0", place.getStringExtra("eatMode"));
        // The cart travels to the order page as a JSON string extra; D101 is the only dish in it,
        // the one added from row 0.
        assertTrue(place.getStringExtra("json").contains("\"goodsId\":\"D101\""));
    }

    @Test
    public void dishWithSideDishesGoesToTheCartWithTheSideDishPicked() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Activity a = Dining.menu("禾丰小馆 徐汇店");
        ListView dishes = a.findViewById(R.id.itemListView);
        // 葱油拌面 has side dishes: a tap on it shows them to pick from
        dishes.performItemClick(dishes.getChildAt(1), 1, 1);
        Dialog card = ShadowDialog.getLatestDialog();
        ((View) AppRun.withText(card.getWindow().getDecorView(), "荷包蛋 +2.0元").getParent()).performClick();
        // a member pays 16 for the noodles and 2 for the egg
        assertEquals("¥18.0", ((TextView) card.findViewById(R.id.tvCost)).getText().toString());
        card.findViewById(R.id.tvSubmit).performClick();
        Screens.settle();
        // Tapping the bottom bar opens the cart list, which must show the noodles, the egg and the
        // member total of 18.0.
        a.findViewById(R.id.bottom).performClick();
        Screens.settle();
        List<String> texts = AppRun.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("葱油拌面", "荷包蛋", "会员:¥18.0")));
    }

    @Test
    public void openOrderShowsTheDishesAlreadyOrdered() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // An open order for this store is stored before the menu opens, and that switches the menu
        // into add-dish mode.
        s.stored("store_orders").add(openOrder());
        Activity cart = Dining.menu("禾丰小馆 西湖店");
        // In add-dish mode the menu's intent carries isAddDishOrder "Y" and the existing order
        // number as orgOrderNo; StoreListTest sees "N" when no order is stored.
        assertEquals("Y", cart.getIntent().getStringExtra("isAddDishOrder"));
        assertEquals("D20240101000001", cart.getIntent().getStringExtra("orgOrderNo"));
        // The menu at once starts AddGoodsDetailsActivity to list the dishes already on the order.
        Intent ordered = AppRun.nextStarted(cart);
        assertEquals(AddGoodsDetailsActivity.class.getName(), ordered.getComponent().getClassName());
        Activity details = AppRun.launch(ordered);
        List<String> texts = AppRun.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("西湖醋鱼"));
        AppRun.show(details, null, "dishes-ordered");
    }

    /** A paid eat-in order of today at table A01 of store S01, as saving and paying one leaves it. */
    static JsonObject openOrder() {
        // A single order line for one fish dish at 52.00, which the added-goods page must list by
        // name.
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", "D102");
        line.addProperty("goodsName", "西湖醋鱼");
        line.addProperty("goodesNum", "1");
        line.addProperty("payAmount", "52.00");
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject o = new JsonObject();
        o.addProperty("uid", "1001");
        o.addProperty("orderNo", "D20240101000001");
        // Store S01 and table A01 match the table code HF-S01-A01 used by the other dine-in tests.
        o.addProperty("storeId", "S01");
        o.addProperty("tableId", "T0101");
        o.addProperty("tableNo", "A01");
        o.addProperty("eatMode", "0");
        o.addProperty("diningNumber", "2");
        o.add("lines", lines);
        o.addProperty("goodsNum", 1);
        o.addProperty("memberDifference", "6.00");
        o.addProperty("boxPrice", "0.00");
        o.addProperty("couponDeductionAmount", "0.00");
        o.addProperty("integralPayAmount", "0.00");
        o.addProperty("balancePayAmount", "0.00");
        o.addProperty("payAmount", "52.00");
        // Status "Y" marks the order as paid, the same value PlaceOrderTest expects after a
        // payment.
        o.addProperty("orderStatus", "Y");
        o.addProperty("tradeNo", "TD20240101000001");
        o.addProperty("createOrderTime", "2024-01-01 12:00:00");
        // createMillis is taken from the clock at run time, so the order counts as today's
        // whatever the fixed createOrderTime string says.
        o.addProperty("createMillis", System.currentTimeMillis());
        return o;
    }
}
