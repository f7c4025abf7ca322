package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.shoppingchat.ShoppingCartActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest {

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
    public void cart() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        putInCart(s, "1001", 901, "101", "2", 1);
        putInCart(s, "1001", 902, "201", "", 2);
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(a, null, "cart");
        a.findViewById(R.id.act_shoppingchat_layout_check).performClick();
        AppRun.show(a, null, "cart-all");
        a.findViewById(R.id.act_shoppingchat_btn_settle).performClick();
        System.out.println("next " + AppRun.nextStarted(a));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
