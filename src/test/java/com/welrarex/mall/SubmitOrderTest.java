package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubmitOrderTest {

    static void address(StubServer s, String uid, String id) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("address_id", id);
        a.addProperty("consignee", "王五");
        a.addProperty("mobile", "13700000003");
        a.addProperty("province_id", "330000");
        a.addProperty("city_id", "330100");
        a.addProperty("district_id", "330106");
        a.addProperty("detaile_address", "文三路 1 号");
        a.addProperty("is_default", 1);
        s.stored("shop_addresses").add(a);
    }

    static void checkout(StubServer s, String uid, String goodsId, String spec, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", goodsId);
        item.addProperty("spec_key", spec);
        item.addProperty("goods_num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.add("items", items);
        s.stored("shop_checkouts").add(c);
    }

    @Test
    public void submit() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        address(s, "1001", "3501");
        checkout(s, "1001", "102", "", 1);
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SubmitOrdersActivity.class));
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(a, null, "submit");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.rl_user_integral, R.id.rl_user_residual, R.id.rl_user_coupon}) {
            a.findViewById(id).performClick();
            Intent n = AppRun.nextStarted(a);
            Activity p = AppRun.launch(n);
            try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
            AppRun.show(p, null, "submit-" + id);
        }
        a.findViewById(R.id.tv_submit).performClick();
        System.out.println("next " + AppRun.nextStarted(a).getExtras());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
