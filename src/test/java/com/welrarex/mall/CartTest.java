/*
 * Exercises the mall cart for a staff user. Two rows are written straight into the stub server's
 * cart store, then the cart screen is driven through choosing all rows, changing a count, saving
 * and checking out. Totals and stored rows are checked at each step.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.shoppingchat.ShoppingCartActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: the mall cart - choose rows, change a count, check out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {

    /**
     * Rows go in with selected set to 0, so a total only appears after the test chooses them; spec
     * is an empty string for goods without a spec.
     */
    static void putInCart(StubServer s, String uid, int id, String goodsId, String spec, int num) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("id", id);
        row.addProperty("goods_id", goodsId);
        row.addProperty("spec_key", spec);
        row.addProperty("goods_num", num);
        row.addProperty("selected", 0);
        s.stored("shop_cart").add(row);
    }

    @Test
    public void chooseChangeAndCheckOut() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        putInCart(s, "1001", 901, "101", "2", 1);
        putInCart(s, "1001", 902, "201", "", 2);
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        Screens.settle();

        a.findViewById(R.id.act_shoppingchat_layout_check).performClick();
        // staff prices: 1kg nuts 129 + 2 x 25
        assertEquals("￥179.00", ((TextView) a.findViewById(R.id.act_shoppingchat_tv_total)).getText().toString());

        // The head_right taps before and after the add button bracket the count change, and the
        // second tap saves it, as the stored count of 3 confirms.
        a.findViewById(R.id.head_right).performClick();
        androidx.recyclerview.widget.RecyclerView rows = a.findViewById(R.id.act_shoppingchat_lv);
        rows.getChildAt(1).findViewById(R.id.item_shoppingchat_img_add).performClick();
        a.findViewById(R.id.head_right).performClick();
        Screens.settle();
        // Index 1 in the store is row 902, the second row written, so its count of 2 plus one tap
        // gives 3.
        assertEquals(3, ((JsonObject) s.stored("shop_cart").get(1)).get("goods_num").getAsInt());
        AppRun.show(a, null, "cart");

        // saving the counts reloads the cart, with nothing chosen
        a.findViewById(R.id.act_shoppingchat_layout_check).performClick();
        // With the new count the total is 129 + 3 x 25 = 204.
        assertEquals("￥204.00", ((TextView) a.findViewById(R.id.act_shoppingchat_tv_total)).getText().toString());
        a.findViewById(R.id.act_shoppingchat_btn_settle).performClick();
        assertEquals(SubmitOrdersActivity.class.getName(), AppRun.nextStarted(a).getComponent().getClassName());
        // Both rows must reach the stored checkout, not just the row whose count changed.
        assertEquals(2, ((JsonObject) s.stored("shop_checkouts").get(0)).getAsJsonArray("items").size());
    }
}
