/*
 * Robolectric tests of the order confirmation page paying with the account balance. The address
 * and checkout helpers store a default address and a buy-now checkout in the stub server for the
 * confirmation page to load, and PayTest uses them too. One test covers the whole amount from the
 * balance, hands the result back with receiveResult and submits straight to the success page. The
 * other enters too much balance and checks both refusal messages.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.order.BalancePageActivity;
import com.welrarex.activity.shop.order.PaySuccessActivity;
import com.welrarex.activity.shop.submitorder.SubmitOrdersActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: confirm and submit an order; paid in full from the balance, it goes straight to the success page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubmitOrderTest {

    /**
     * Adds an address with is_default 1 for the given uid under the given address_id, with fixed
     * province, city and district codes.
     */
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

    /** What buy-now leaves for the confirmation page. */
    static void checkout(StubServer s, String uid, String goodsId, String spec, int num) {
        // One checkout holds a single item, where goods_num is the quantity and an empty spec_key
        // means the goods is bought without a spec.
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
    public void balancePaysTheWholeOrder() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        address(s, "1001", "3501");
        checkout(s, "1001", "201", "", 1);
        Activity page = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SubmitOrdersActivity.class));
        Screens.settle();
        // staff price 25 + freight 8 (under the free-freight line)
        assertEquals("实付款：33.00", ((TextView) page.findViewById(R.id.tv_total_money)).getText().toString());

        // The intent that opens the balance page is kept, because receiveResult below is handed
        // that same intent to match the request.
        page.findViewById(R.id.rl_user_residual).performClick();
        Intent toBalance = AppRun.nextStarted(page);
        Activity balance = AppRun.launch(toBalance);
        ((EditText) balance.findViewById(R.id.et_balance)).setText("33");
        // Entering 33, exactly the amount due, is accepted, and the balance page finishes with a
        // result.
        balance.findViewById(R.id.btn_ok).performClick();
        assertTrue(balance.isFinishing());
        // The balance page's result intent is handed back with receiveResult, and the confirmation
        // page recomputes the amount due: 33.00 less 33 from the balance leaves 0.00.
        shadowOf(page).receiveResult(toBalance, Activity.RESULT_OK, shadowOf(balance).getResultIntent());
        assertEquals("实付款：¥0.00", ((TextView) page.findViewById(R.id.tv_total_money)).getText().toString());
        AppRun.show(page, null, "submit-order");

        // With nothing left to pay, submitting skips the pay page and opens PaySuccessActivity,
        // with the order already stored as WAITSEND.
        page.findViewById(R.id.tv_submit).performClick();
        Intent next = AppRun.nextStarted(page);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WAITSEND", PayTest.order(s, next.getBundleExtra("bundle_data").getString("Order_sn")).get("status").getAsString());
        Activity success = AppRun.launch(next);
        Screens.settle();
        assertTrue(AppRun.texts(success.getWindow().getDecorView()).contains("支付成功"));
        AppRun.show(success, null, "pay-success");
    }

    @Test
    public void balanceAboveWhatIsLeftToPayIsRefused() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        address(s, "1001", "3501");
        checkout(s, "1001", "201", "", 1);
        Activity page = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SubmitOrdersActivity.class));
        Screens.settle();
        page.findViewById(R.id.rl_user_residual).performClick();
        Activity balance = AppRun.launch(AppRun.nextStarted(page));
        ((EditText) balance.findViewById(R.id.et_balance)).setText("40");
        balance.findViewById(R.id.btn_ok).performClick();
        // Entering 40 is more than the 33.00 due, so it is refused with the amount-due message.
        assertEquals("输入数值不能大于支付金额！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) balance.findViewById(R.id.et_balance)).setText("60");
        balance.findViewById(R.id.btn_ok).performClick();
        // Entering 60 is refused with a different message naming 50.00 as the most that can be
        // entered, so two separate limits are checked.
        assertEquals("最多可以输入50.00元", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refused entry closes the balance page.
        assertTrue(!balance.isFinishing());
    }
}
