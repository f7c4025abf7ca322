/*
 * Covers the goods detail screens for a staff user against a fresh stub server. open passes the
 * goods id inside a nested bundle extra and settles, while tests that must tear the activity down
 * build it with an ActivityController and destroy it in finally. Spec choice goes through the
 * latest dialog: its spec list is searched for the label to tap and its btn_share confirms.
 * Results are read from the toast, the cart badge and the first stored cart row. Other tests cover
 * goods taken off sale, goods that fail to load, and picking a saved address inside the delivery
 * area.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.goodsinfo.a.GoodsDetailsActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: goods detail - pick a spec, add to the cart, buy now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsInfoTest {

    /**
     * The id sits in a Bundle under the extra key bundle, whereas GoodsDetailsActivity below takes
     * goods_id as a plain extra.
     */
    static Activity open(String goodsId) {
        Bundle b = new Bundle();
        b.putString("goodsId", goodsId);
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("bundle", b));
        Screens.settle();
        return a;
    }

    @Test
    public void pickSpecAddToCartAndBuyNow() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Activity a = open("101");
        // The page shows the default delivery area as province-city-district text before any spec
        // is chosen.
        assertTrue(AppRun.texts(a.getWindow().getDecorView()).contains("上海市-上海市-徐汇区"));

        a.findViewById(R.id.btn_add_shopping_card).performClick();
        Screens.settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        RecyclerView items = spec.findViewById(R.id.rlv_goods_attr);
        // Only the children the RecyclerView has laid out are searched, rows without a btn_content
        // view are skipped by the null check, and every matching label is clicked.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.btn_content);
            if (item != null && "500g".contentEquals(item.getText())) {
                item.performClick();
            }
        }
        // A stock of 120 belongs to the 500g spec, so this confirms the tap took effect.
        assertEquals("库存：120件", ((TextView) spec.findViewById(R.id.tv_goods_stock)).getText().toString());
        AppRun.show(a, spec, "goods-info-spec");
        // In this dialog btn_share is the confirm button that adds the chosen spec to the cart.
        spec.findViewById(R.id.btn_share).performClick();
        Screens.settle();
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_shopping_num)).getText().toString());
        JsonObject row = (JsonObject) s.stored("shop_cart").get(0);
        // The 500g spec is stored as spec_key 1.
        assertEquals("1", row.get("spec_key").getAsString());

        a.findViewById(R.id.btn_bug_now).performClick();
        assertEquals(SubmitOrdersActivity.class.getName(), AppRun.nextStarted(a).getComponent().getClassName());
        AppRun.show(a, null, "goods-info");
    }

    /** Count raised to 3 on 500g, then 1kg tapped: the count shown goes back to 1, and the cart gets 1. */
    @Test
    public void otherSpecAfterRaisingTheCountAddsOne() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Bundle b = new Bundle();
        b.putString("goodsId", "101");
        // The page is built through ActivityController rather than open, so finally can pause,
        // stop and destroy it even when an assertion fails.
        ActivityController<GoodsInfoActivity> page = Robolectric.buildActivity(
                GoodsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("bundle", b)).setup();
        Screens.settle();
        try {
            page.get().findViewById(R.id.btn_add_shopping_card).performClick();
            Screens.settle();
            Dialog spec = ShadowDialog.getLatestDialog();
            // The "+" entries match no spec label, so the inner loop clicks nothing for them and
            // btn_add raises the count instead: 500g starts at 1, goes to 2 and then 3, and
            // tapping 1kg must reset it to 1.
            for (String pick : new String[] {"500g", "+", "+", "1kg"}) {
                // The list is looked up again on each pass, so every step searches the rows as
                // they stand after the previous tap.
                RecyclerView items = spec.findViewById(R.id.rlv_goods_attr);
                for (int i = 0; i < items.getChildCount(); i++) {
                    TextView item = items.getChildAt(i).findViewById(R.id.btn_content);
                    if (item != null && pick.contentEquals(item.getText())) {
                        item.performClick();
                    }
                }
                if (pick.equals("+")) {
                    spec.findViewById(R.id.btn_add).performClick();
                }
                Screens.settle();
            }
            assertEquals("1", ((TextView) spec.findViewById(R.id.tv_goods_sum)).getText().toString());
            spec.findViewById(R.id.btn_share).performClick();
            Screens.settle();
            JsonObject row = (JsonObject) s.stored("shop_cart").get(0);
            // The 1kg spec is stored as spec_key 2, and goods_num 1 shows that the raised count of
            // 3 was not carried over.
            assertEquals("2", row.get("spec_key").getAsString());
            assertEquals(1, row.get("goods_num").getAsInt());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void goodsTakenOffTheShelfShowsThePlaceholder() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // The seed entry at index 1 is the goods opened as 102, and marking it off sale should
        // make the page show the placeholder.
        s.seed("shop_goods").get(1).addProperty("is_on_sale", 0);
        try {
            Activity a = open("102");
            View empty = a.findViewById(R.id.activity_null_rel);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals("此商品已经下架！", ((TextView) a.findViewById(R.id.activity_null_img)).getText().toString());
            assertEquals(View.GONE, a.findViewById(R.id.rl_root).getVisibility());
        } finally {
            // The seed object is changed in place, so it is set back to on sale even when an
            // assertion fails.
            s.seed("shop_goods").get(1).addProperty("is_on_sale", 1);
        }
    }

    /** The staff goods sheet of goods that could not be loaded: tapping share leaves the page as it is. */
    @Test
    public void shareOnGoodsThatFailedToLoadDoesNothing() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // Id 999 makes the detail load fail, and the toast checked below is the not-found message.
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", "999"));
        Screens.settle();
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.activity_goods_details_a_btn_share).performClick();
        // Sharing when no goods have loaded must neither fail in the click nor finish the
        // activity.
        assertTrue(!a.isFinishing());
    }

    /** The default address is outside the delivery area; picking a saved one inside it lets the goods into the cart. */
    @Test
    public void pickingASavedAddressInTheDeliveryAreaAllowsBuying() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // Address 3601 is moved to Beijing area ids and stays the default, which lies outside the
        // delivery area of the goods; 3602 keeps its seeded area and is made non-default.
        SubmitOrderTest.address(s, "1001", "3601");
        JsonObject beijing = (JsonObject) s.stored("shop_addresses").get(0);
        beijing.addProperty("province_id", "110000");
        beijing.addProperty("city_id", "110100");
        beijing.addProperty("district_id", "110101");
        SubmitOrderTest.address(s, "1001", "3602");
        ((JsonObject) s.stored("shop_addresses").get(1)).addProperty("is_default", 0);
        Bundle b = new Bundle();
        b.putString("goodsId", "102");
        ActivityController<GoodsInfoActivity> page = Robolectric.buildActivity(
                GoodsInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("bundle", b)).setup();
        try {
            Activity a = page.get();
            Screens.settle();
            a.findViewById(R.id.rl_goods_delivery_area).performClick();
            // The row list is taken from the dialog before settling, and settling then lets it
            // fill before row 1, expected to be the in-area address, is tapped.
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_addr_content);
            Screens.settle();
            rows.getChildAt(1).performClick();
            Screens.settle();
            a.findViewById(R.id.btn_add_shopping_card).performClick();
            Screens.settle();
            // No out-of-area toast and a badge of 1 show that the picked address replaced the
            // default in the delivery check.
            assertTrue(!ShadowToast.showedToast("当前区域不支持配送"));
            assertEquals("1", ((TextView) a.findViewById(R.id.tv_shopping_num)).getText().toString());
        } finally {
            page.pause().stop().destroy();
        }
    }
}
