/*
 * Exercises the vending-machine screens end to end under Robolectric against AppRun's server. A
 * test signs in as the customer or the staff account and usually reaches the machine screen
 * through scanMachine(). That helper renders the machine code to a PNG and feeds it to the scanner
 * as an album pick. From there the tests walk the buyer, restock, label, price, payment, binding
 * and after-sale screens. Screens are chained by taking each started intent with
 * AppRun.nextStarted and launching it, and child results are handed back by hand with
 * receiveResult. Tests that change the server's seed or stored lists undo those changes in finally
 * blocks, because the same objects serve later tests.
 */
package com.welrarex.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrarex.activity.machine.MachineStateService;
import com.welrarex.activity.machine.ReplenishmentService;
import com.welrarex.activity.machine.activity.addgoods.AddGoodsActivity;
import com.welrarex.activity.machine.activity.aftersale_service.AfterSaleServiceActivity;
import com.welrarex.activity.machine.activity.bindlabel.BindingLabelActivity;
import com.welrarex.activity.machine.activity.selectedGoods.MSelectedGoodsActivity;
import com.welrarex.activity.machine.activity.ReplenishmentOrderActivity;
import com.welrarex.activity.machine.activity.revisetheprice.ReviseThePriceActivity;
import com.welrarex.activity.machine.activity.updatelabel.UpdateLabelActivity;
import com.welrarex.activity.machine.activity.shelfconfiguration.ShelfConfigurationActivity;
import com.welrarex.activity.machine.activity.MachineOrderDetailsActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.activity.machine.activity.MachineRelpenListActivity;
import com.welrarex.activity.machine.activity.PutMachineCodeActivity;
import com.welrarex.activity.machine.activity.goodspriceset.GoodsPriceSetActivity;
import com.welrarex.activity.machine.activity.machinestate.MachineStateActivity;
import com.welrarex.activity.machine.activity.machinestatus.MachineStatusActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

/** Vending machines: scan a code, open a machine as a buyer, bind a machine number to a protector code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MachineTest {

    /**
     * Every scanMachine call encodes this code, which carries machine number M001; the seeded
     * machine and the orders built below refer to that number.
     */
    static final String MACHINE_QR = "https://vm.example/scan?machine=M001";

    /** Taps a view as a user can: it is shown, has a size and lies on the screen. */
    static void tap(View view) {
        // performClick fires even on a hidden or unmeasured view, so the tap waits until the view
        // is shown, has a size and has a visible rect, as a real finger would need.
        AppRun.idleUntil(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect()));
        view.performClick();
        // Running the main looper after the click lets handlers posted by the click listener
        // finish before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** In the open scanner, picks a picture of this code from the album; the screen the scan opens. */
    static Intent pickCode(MachineQrCodeActivity scanner, String code) throws Exception {
        // The code is drawn as a 300 by 300 bitmap and written to the scanner's cache directory,
        // so the picked file can be decoded like a photo from the album.
        File file = new File(scanner.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CodeUtils.createImage(code, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(scanner.findViewById(R.id.tv_machine_images));
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        // The album button must start an ACTION_PICK, and the test answers it with the file's URI
        // as a gallery app would.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Returns whatever the scanner started after decoding: in these tests the machine code
        // leads to MachineStateActivity, and the code "protect-0001" leads to
        // PutMachineCodeActivity.
        return AppRun.nextStarted(scanner);
    }

    /** Scans the machine's code with the scanner (as the home menu's 扫一扫 opens it): the machine screen. */
    static MachineStateActivity scanMachine() throws Exception {
        // Opens the scanner directly rather than through the home menu, since only the first test
        // checks that route.
        MachineQrCodeActivity scanner = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MachineQrCodeActivity.class));
        return AppRun.launch(pickCode(scanner, MACHINE_QR));
    }

    @Test
    public void buyerScansAMachineFromTheHomeMenuAndIsWelcomed() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        // Grants the camera permission before the home menu starts the scanner, which is a camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        tap(home.findViewById(R.id.head_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View[] sweep = new View[1];
        // The menu popup fills its rows after it opens, so the test waits until a view with that
        // text exists, holding it in a one-slot array for the lambda.
        AppRun.idleUntil(() -> (sweep[0] = AppRun.withText(menu, "扫一扫")) != null);
        View row = sweep[0];
        // The matched text view need not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor; if none is clickable, the climb reaches the view root, which is not
        // a View, and the cast fails the test.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent scan = AppRun.nextStarted(home);
        assertEquals(MachineQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        MachineQrCodeActivity scanner = AppRun.launch(scan);
        AppRun.show(scanner, null, "machine-scanner");

        Intent next = pickCode(scanner, MACHINE_QR);
        assertEquals(MachineStateActivity.class.getName(), next.getComponent().getClassName());
        MachineStateActivity state = AppRun.launch(next);
        TextView welcome = state.findViewById(R.id.tv_machine_user_tips);
        // For the customer account the welcome line must name a member, and it must also lie on
        // screen, not only hold the text.
        AppRun.idleUntil(() -> welcome.getText().toString().startsWith("欢迎尊贵的路上会员“李四”") && welcome.getGlobalVisibleRect(new android.graphics.Rect()));
        View open = state.findViewById(R.id.tv_machine_btn_have100);
        AppRun.idleUntil(() -> open.isShown() && open.getGlobalVisibleRect(new android.graphics.Rect()));
        // The buyer sees the open-door-to-shop label on this button.
        assertEquals("开门购物", ((TextView) open).getText().toString());
        AppRun.show(state, null, "machine-state");
    }

    @Test
    public void buyerOpensTheDoorTakesGoodsAndTheOrderStaysUnpaid() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        MachineStateActivity state = scanMachine();
        // Two goods numbers go into the server's machineTaken list before the door opens; the
        // order detail below expects the chips item and a total of two pieces from them.
        AppRun.server().stored("machineTaken").add("G01");
        AppRun.server().stored("machineTaken").add("G02");
        tap(state.findViewById(R.id.tv_machine_btn_have100));
        Intent[] service = new Intent[1];
        // Tapping open starts MachineStateService, but Robolectric only records started services,
        // so the test takes the recorded intent and runs handleIntent itself.
        AppRun.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildIntentService(MachineStateService.class, service[0]).create().handleIntent();
        TextView door = state.findViewById(R.id.tv_machine_state_tips);
        AppRun.idleUntil(() -> door.getText().toString().startsWith("门已开，请放心拿取") && door.getGlobalVisibleRect(new android.graphics.Rect()));
        AppRun.show(state, null, "machine-door-open");

        // Once the door reports open, the machine screen starts the order detail for the goods
        // taken.
        Intent next = AppRun.nextStarted(state);
        assertEquals(MachineOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        MachineOrderDetailsActivity detail = AppRun.launch(next);
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("待支付"));
        String texts = AppRun.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("商品:薯片") && texts.contains("共2件"));

        tap(detail.findViewById(R.id.tv_bottom));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pay popup has to show the order total of ¥7.70 for the two goods.
        assertEquals("¥7.70", ((TextView) pay.getContentView().findViewById(R.id.tv_pay_price)).getText().toString());
        tap(pay.getContentView().findViewById(R.id.ll_ailipay));
        // Choosing Alipay asks the server for an order string; the test waits until that call is
        // recorded and does not finish an Alipay payment.
        AppRun.idleUntil(() -> AppRun.server().calls.contains("machine.vendor.example/machine/get_orderstring"));
        // WeChat pay: the stand-in answers the order's pay request, and WeChat (not installed) says so
        Thread.sleep(1100); // the screen takes taps within a second as one
        tap(detail.findViewById(R.id.tv_bottom));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wechat_pay));
        AppRun.idleUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.show(detail, null, "machine-order-unpaid");
        String orderNo = next.getStringExtra("orderNo");
        // The stored order with the intent's orderNo must still hold orderState "4", the state
        // storeUnpaidOrder gives an unpaid order, since neither payment went through; if no stored
        // order matches, get() throws and the test fails.
        assertEquals("4", ((JsonObject) AppRun.server().stored("machineOrders").stream()
                .filter(o -> ((JsonObject) o).get("orderNo").getAsString().equals(orderNo)).findFirst().get()).get("orderState").getAsString());
        assertEquals("去支付", ((TextView) detail.findViewById(R.id.tv_bottom)).getText().toString());
    }

    @Test
    public void restockerSwitchesTheLightAndSetsAPrice() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        MachineStateActivity state = scanMachine();
        TextView welcome = state.findViewById(R.id.tv_machine_user_tips);
        // The staff account is greeted without the member wording the customer gets.
        AppRun.idleUntil(() -> welcome.getText().toString().startsWith("欢迎“张三”") && welcome.getGlobalVisibleRect(new android.graphics.Rect()));
        AppRun.show(state, null, "machine-state-restocker");
        tap(state.findViewById(R.id.ll_manage));
        MachineStatusActivity status = AppRun.launch(AppRun.nextStarted(state));
        AppRun.idleUntil(() -> AppRun.texts(status.getWindow().getDecorView()).contains("总容量:16"));
        AppRun.show(status, null, "machine-status");
        assertTrue(((Switch) status.findViewById(R.id.switch_light)).isChecked());
        // This is the live seed object the server answers from, so changes the app sends show up
        // in it; the finally block resets lighting to "1".
        JsonObject machine = AppRun.server().seed("machines").get(0);
        ((Switch) status.findViewById(R.id.switch_light)).setChecked(false);
        // Unchecking the switch sends the change to the server, so the test waits for the seed's
        // lighting to read "0".
        AppRun.idleUntil(() -> "0".equals(machine.get("lighting").getAsString()));

        tap(status.findViewById(R.id.rl_price_manage));
        Intent priceIntent = AppRun.nextStarted(status);
        GoodsPriceSetActivity prices = AppRun.launch(priceIntent);
        RecyclerView rows = prices.findViewById(R.id.rv_reset_price);
        // Two rows are expected, one for each goods item of the seeded machine.
        AppRun.idleUntil(() -> rows.getChildCount() == 2);
        JsonObject water = machine.getAsJsonArray("goods").get(0).getAsJsonObject();
        try {
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_change_selling)).setText("2.50");
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_change_member_price)).setText("2.60");
            tap(prices.findViewById(R.id.tv_replen_goods_save));
            // A member price of 2.60 above the selling price of 2.50 is refused with a toast and
            // nothing is saved; only after the member price drops to 2.20 does the save go
            // through.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("会员价大于售价"));
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_change_member_price)).setText("2.20");
            tap(prices.findViewById(R.id.tv_replen_goods_save));
            AppRun.idleUntil(prices::isFinishing);
            // The save writes both prices into the first goods object of the seed, which is the
            // row edited, and the screen returns RESULT_OK.
            assertEquals("2.50", water.get("machineSellingPrice").getAsString());
            assertEquals("2.20", water.get("machineMemberPrice").getAsString());
            assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        } finally {
            // Removing the two price fields and resetting lighting returns the seed to how later
            // tests expect it.
            water.remove("machineSellingPrice");
            water.remove("machineMemberPrice");
            machine.addProperty("lighting", "1");
        }
    }

    @Test
    public void restockerSetsAPriceOnAMachineWithMoreGoodsThanTheScreenShows() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        JsonObject machine = AppRun.server().seed("machines").get(0);
        JsonObject water = machine.getAsJsonArray("goods").get(0).getAsJsonObject();
        // Adds twelve copies of the second goods item with numbers G90 through G911 (i runs 0 to
        // 11), giving the machine fourteen goods in all.
        for (int i = 0; i < 12; i++) {
            JsonObject more = machine.getAsJsonArray("goods").get(1).deepCopy().getAsJsonObject();
            more.addProperty("goodNumber", "G9" + i);
            machine.getAsJsonArray("goods").add(more);
        }
        try {
            MachineStateActivity state = scanMachine();
            tap(state.findViewById(R.id.ll_manage));
            MachineStatusActivity status = AppRun.launch(AppRun.nextStarted(state));
            tap(status.findViewById(R.id.rl_price_manage));
            GoodsPriceSetActivity prices = AppRun.launch(AppRun.nextStarted(status));
            RecyclerView rows = prices.findViewById(R.id.rv_reset_price);
            AppRun.idleUntil(() -> rows.getChildCount() > 0);
            // Fewer than fourteen child views means the list recycles rows, so the check below
            // shows that a save from a long list still reaches the first goods item.
            assertTrue("rows on screen: " + rows.getChildCount(), rows.getChildCount() < 14);
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_change_selling)).setText("2.50");
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_change_member_price)).setText("2.20");
            tap(prices.findViewById(R.id.tv_replen_goods_save));
            AppRun.idleUntil(prices::isFinishing);
            assertEquals("2.50", water.get("machineSellingPrice").getAsString());
        } finally {
            // Removes the appended copies from index 2 until only the two seeded goods remain.
            while (machine.getAsJsonArray("goods").size() > 2) {
                machine.getAsJsonArray("goods").remove(2);
            }
            water.remove("machineSellingPrice");
            water.remove("machineMemberPrice");
        }
    }

    /** An unpaid order of 李四's at M001 (¥1.13), as the back office keeps it. */
    static JsonObject storeUnpaidOrder(String orderNo) {
        // Builds an order with owner uid 2001, machine M001, type "1", orderState "4" and
        // payAmount "1.13", adds it to the stored machineOrders and returns that object, so that
        // the caller can remove the same instance later.
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("orderNo", orderNo);
        unpaid.addProperty("uid", "2001");
        unpaid.addProperty("machineID", "M001");
        unpaid.addProperty("type", "1");
        unpaid.addProperty("orderState", "4");
        unpaid.addProperty("payAmount", "1.13");
        AppRun.server().stored("machineOrders").add(unpaid);
        return unpaid;
    }

    /** Takes the order out again; WeChat is no longer installed and has seen no request. */
    static void forgetUnpaidOrder(JsonObject unpaid) {
        // Resets the WXAPIFactory installed flag and its sent-request list as well as removing the
        // order, because tests call this from finally and later tests expect no WeChat.
        com.tencent.mm.sdk.openapi.WXAPIFactory.setWXAppInstalled(false);
        com.tencent.mm.sdk.openapi.WXAPIFactory.clearSentRequests();
        AppRun.server().stored("machineOrders").remove(unpaid);
    }

    @Test
    public void buyerWithAnUnpaidOrderIsAskedToPayBeforeBuying() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        JsonObject unpaid = storeUnpaidOrder("B-UNPAID-1");
        try {
            MachineStateActivity state = scanMachine();
            // With an unpaid order on record, scanning opens the pay popup by itself, so the test
            // waits for a popup before it reads the price.
            AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("¥1.13", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());
            TextView tips = state.findViewById(R.id.tv_machine_state_tips);
            AppRun.idleUntil(() -> tips.getText().toString().contains("您上次购物还未完成支付") && tips.getGlobalVisibleRect(new android.graphics.Rect()));
            AppRun.show(state, null, "machine-state-unpaid");

            // WeChat pays the whole amount (113 fen): the stand-in's signed order reaches WeChat
            AppRun.installWeChat(state);
            tap(pay.findViewById(R.id.ll_wechat_pay));
            AppRun.idleUntil(() -> !com.tencent.mm.sdk.openapi.WXAPIFactory.getSentRequests().isEmpty());
            // The prepay id of the request sent to WeChat is "wx" followed by the order number, so
            // the signed order matches this unpaid order.
            assertEquals("wxB-UNPAID-1", ((com.tencent.mm.sdk.modelpay.PayReq) com.tencent.mm.sdk.openapi.WXAPIFactory.getSentRequests().get(0)).prepayId);
            // Sending the pay request leaves the order unpaid; orderState stays "4" until a
            // payment result arrives.
            assertEquals("4", unpaid.get("orderState").getAsString());

            // The popup's unpaid-order entry opens the order detail for that same order number.
            tap(pay.findViewById(R.id.tv_unpay_order));
            Intent detail = AppRun.nextStarted(state);
            assertEquals("B-UNPAID-1", detail.getStringExtra("orderNo"));
        } finally {
            forgetUnpaidOrder(unpaid);
        }
    }

    /** Taps the 开通免密 link without Alipay (the screen says so), then with it: Alipay's sign page is asked for. */
    static void asksAlipayToSign(MachineStateActivity state, View link) throws Exception {
        // With no Alipay package installed, the tap only shows a toast and starts nothing.
        tap(link);
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());

        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering a package under Alipay's package name in the shadow package manager makes
        // the app treat Alipay as installed for the second tap.
        shadowOf(state.getPackageManager()).installPackage(alipay);
        tap(link);
        Intent[] sign = new Intent[1];
        // The sign intent is awaited rather than read at once, since it may be started only after
        // the tap's work has run on the looper.
        AppRun.idleUntil(() -> (sign[0] = shadowOf(state).getNextStartedActivity()) != null);
        // The data must be an Alipay app link that carries the percent-encoded return link, the
        // one buyerStartsPasswordFreePaymentInAlipayAndAlipaysLinkReturnsToTheMachine later opens.
        assertTrue(sign[0].toUri(0), sign[0].getDataString().startsWith("alipays://platformapi/startapp?appId=60000157")
                && sign[0].getDataString().contains("lscf%3A%2F%2Fvendingmachine"));
    }

    @Test
    public void nonMemberWithoutPasswordFreePaymentStartsItFromTheOnlyLinkShown() throws Exception {
        AppRun.signIn(AppRun.STAFF); // 张三 is no member and has not signed password-free payment
        MachineStateActivity state = scanMachine();
        // The staff account's buy button opens a second machine screen in buyer mode, and there
        // the non-member link is the one shown.
        tap(state.findViewById(R.id.tv_machine_replen_buy));
        MachineStateActivity buy = AppRun.launch(AppRun.nextStarted(state));
        TextView link = buy.findViewById(R.id.tv_machine_open_novip_free_mi);
        AppRun.idleUntil(link::isShown);
        AppRun.show(buy, null, "machine-state-novip-nomi");
        asksAlipayToSign(buy, link);
    }

    @Test
    public void buyerStartsPasswordFreePaymentInAlipayAndAlipaysLinkReturnsToTheMachine() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        MachineStateActivity state = scanMachine();
        asksAlipayToSign(state, state.findViewById(R.id.tv_machine_open_free_mi_center));
        // Asking Alipay to sign adds nothing to the server's freeMi list; signing happens in
        // Alipay, outside the app.
        assertTrue(AppRun.server().stored("freeMi").isEmpty());

        // Alipay opens the return link: the machine screen comes back for the machine scanned before
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("lscf://vendingmachine"));
        android.content.pm.ResolveInfo target = state.getPackageManager().resolveActivity(back, 0);
        assertEquals(MachineStateActivity.class.getName(), target.activityInfo.name);
        // The resolved component is set explicitly because Robolectric does not route implicit
        // intents by itself; launching it must close the earlier machine screen.
        MachineStateActivity again = AppRun.launch(back.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        assertTrue(state.isFinishing());
        // The new screen still knows the scanned machine and the buyer, so tapping the link again
        // leaves the member welcome in place.
        tap(again.findViewById(R.id.tv_machine_open_free_mi_center));
        TextView welcome = again.findViewById(R.id.tv_machine_user_tips);
        assertTrue(welcome.getText().toString(), welcome.getText().toString().startsWith("欢迎尊贵的路上会员“李四”"));
    }

    @Test
    public void restockerTapsIWantToShopAndOpensTheDoorAsABuyer() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        // uid 1001 is the staff account's id, which the restock history test also uses to show the
        // staff name; listing it in freeMi marks password-free payment as signed, and the finally
        // block removes it.
        AppRun.server().stored("freeMi").add("1001"); // signed password-free payment in Alipay
        try {
            MachineStateActivity state = scanMachine();
            tap(state.findViewById(R.id.tv_machine_replen_buy));
            MachineStateActivity buy = AppRun.launch(AppRun.nextStarted(state));
            TextView open = buy.findViewById(R.id.tv_machine_btn_have100);
            // contentEquals compares the label with the CharSequence from getText, which need not
            // be a String.
            AppRun.idleUntil(() -> open.isShown() && "点击开门".contentEquals(open.getText()));
            AppRun.show(buy, null, "machine-state-restocker-buys");
            tap(open);
            Intent[] service = new Intent[1];
            AppRun.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
            // As in the buyer door test, the recorded service intent is run by hand so the
            // door-open state can reach the screen.
            Robolectric.buildIntentService(MachineStateService.class, service[0]).create().handleIntent();
            TextView door = buy.findViewById(R.id.tv_machine_state_tips);
            AppRun.idleUntil(() -> door.getText().toString().startsWith("门已开，请放心拿取"));
        } finally {
            AppRun.server().stored("freeMi").remove("1001");
        }
    }

    @Test
    public void buyerBackFromAlipayWithAnUnpaidOrderStillHearsAPaymentAfterACancelledOne() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        JsonObject unpaid = storeUnpaidOrder("B-UNPAID-2");
        try {
            // The machine is scanned first so that the later return link, which carries no machine
            // number, opens for the machine scanned before.
            scanMachine();
            MachineStateActivity state = AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("lscf://vendingmachine?code=10000"))
                    .setClass(RuntimeEnvironment.getApplication(), MachineStateActivity.class));
            TextView tips = state.findViewById(R.id.tv_machine_state_tips);
            AppRun.idleUntil(() -> tips.getText().toString().contains("您上次购物还未完成支付") && tips.isShown());
            View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            tap(pay.findViewById(R.id.ll_ailipay)); // Alipay answers: cancelled
            // After the cancelled Alipay answer the member crown has to show, which means the
            // screen still works normally.
            AppRun.idleUntil(() -> state.findViewById(R.id.iv_state_crown).isShown());

            AppRun.installWeChat(state);
            tap(pay.findViewById(R.id.ll_wechat_pay));
            AppRun.idleUntil(() -> !com.tencent.mm.sdk.openapi.WXAPIFactory.getSentRequests().isEmpty());
            // A PayResp with its default fields is delivered to WXPayEntryActivity through
            // answerIntent, as WeChat would after a payment; the test waits for the dialog whose
            // title marks success.
            com.tencent.mm.sdk.modelpay.PayResp paid = new com.tencent.mm.sdk.modelpay.PayResp();
            Robolectric.buildActivity(com.welrarex.wxapi.WXPayEntryActivity.class, com.tencent.mm.sdk.openapi.WXAPIFactory
                    .answerIntent(state, com.welrarex.wxapi.WXPayEntryActivity.class, paid)).setup();
            AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && "支付成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        } finally {
            forgetUnpaidOrder(unpaid);
        }
    }

    @Test
    public void restockerReadsTheLabelsBindsOneRevisesAPriceAndShutsTheDoor() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        MachineStateActivity state = scanMachine();
        // The restock button starts ReplenishmentService, which the test runs by hand as with the
        // door service.
        tap(state.findViewById(R.id.tv_machine_replen_btn));
        Intent[] service = new Intent[1];
        AppRun.idleUntil(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildIntentService(ReplenishmentService.class, service[0]).create().handleIntent();
        Intent shelfIntent = AppRun.nextStarted(state);
        assertEquals(ShelfConfigurationActivity.class.getName(), shelfIntent.getComponent().getClassName());
        ShelfConfigurationActivity shelf = AppRun.launch(shelfIntent);
        // The shelf plan is ready once the second layer's heading appears.
        AppRun.idleUntil(() -> AppRun.texts(shelf.getWindow().getDecorView()).contains("第2层"));
        AppRun.show(shelf, null, "machine-restock-plan");

        JsonObject machine = AppRun.server().seed("machines").get(0);
        JsonObject water = machine.getAsJsonArray("goods").get(0).getAsJsonObject();
        // Each goods item's reality value is saved by goods number, because the restock changes
        // these values and the finally block writes them back.
        java.util.Map<String, String> reality = new java.util.HashMap<>();
        for (JsonElement g : machine.getAsJsonArray("goods")) {
            reality.put(g.getAsJsonObject().get("goodNumber").getAsString(), g.getAsJsonObject().get("reality").getAsString());
        }
        // Three labels are listed as read in the machine; the last one, E2999999, is not bound to
        // any goods and is the one bound below.
        AppRun.server().stored("machineLabels").addAll(java.util.Arrays.asList("E2000003", "E2000004", "E2999999"));
        try {
            tap(shelf.findViewById(R.id.tv_config_go_replen));
            BindingLabelActivity labels = AppRun.launch(AppRun.nextStarted(shelf));
            AppRun.idleUntil(() -> AppRun.texts(labels.getWindow().getDecorView()).contains("发现未识别标签"));
            AppRun.show(labels, null, "machine-restock-labels");
            String texts = AppRun.texts(labels.getWindow().getDecorView()).toString();
            // The label screen has to list a count of one, the chips item and a count of two, next
            // to the unrecognised-label notice.
            assertTrue(texts, texts.contains("×1") && texts.contains("薯片") && texts.contains("×2"));

            // the unidentified label is bound to water, and the next reading knows it
            tap(labels.findViewById(R.id.rl_unidentified));
            Intent pickIntent = AppRun.nextStarted(labels);
            MSelectedGoodsActivity pick = AppRun.launch(pickIntent);
            RecyclerView goods = pick.findViewById(R.id.rl_selected_goods);
            AppRun.idleUntil(() -> AppRun.texts(goods).contains("矿泉水"));
            // Tapping the first goods row and confirming binds the unknown label; the assertion
            // then shows the first row was the water item G01.
            tap(goods.getChildAt(0));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            AppRun.idleUntil(pick::isFinishing);
            assertEquals("G01", machine.getAsJsonObject("labels").get("E2999999").getAsString());
            // Robolectric does not deliver the picker's result, so it is passed to the label
            // screen by hand, which then has to report that no unknown label is left.
            shadowOf(labels).receiveResult(pickIntent, shadowOf(pick).getResultCode(), null);
            AppRun.idleUntil(() -> AppRun.texts(labels.getWindow().getDecorView()).contains("未发现未识别标签"));

            // a slot's price is revised from its label screen
            tap(((RecyclerView) labels.findViewById(R.id.rv_identify)).getChildAt(0));
            Intent updateIntent = AppRun.nextStarted(labels);
            UpdateLabelActivity update = AppRun.launch(updateIntent);
            tap(update.findViewById(R.id.tv_revise_price));
            Intent reviseIntent = AppRun.nextStarted(update);
            ReviseThePriceActivity revise = AppRun.launch(reviseIntent);
            ((EditText) revise.findViewById(R.id.et_revise_goods_sell_change)).setText("2.40");
            ((EditText) revise.findViewById(R.id.et_revise_goods_member_change)).setText("2.10");
            tap(revise.findViewById(R.id.tv_revise_btn_sava));
            AppRun.idleUntil(revise::isFinishing);
            // The revise screen's result code and intent are passed to the update screen by hand,
            // and the update screen closes on receiving them.
            shadowOf(update).receiveResult(reviseIntent, shadowOf(revise).getResultCode(), shadowOf(revise).getResultIntent());
            assertTrue(update.isFinishing());
            assertEquals("2.40", water.get("machineSellingPrice").getAsString());

            // the restocker shuts the door: the restock ends and its result shows
            AppRun.server().stored("machineDoorClosed").add("M001");
            Intent resultIntent = AppRun.nextStarted(shelf);
            assertEquals(ReplenishmentOrderActivity.class.getName(), resultIntent.getComponent().getClassName());
            ReplenishmentOrderActivity result = AppRun.launch(resultIntent);
            // Three goods are expected on shelves, shown with the selling price of 2.40 just
            // revised.
            AppRun.idleUntil(() -> AppRun.texts(result.getWindow().getDecorView()).contains("共上架3件商品"));
            AppRun.show(result, null, "machine-restock-result");
            assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("补货成功"));
            // the goods put on show the price just revised for this machine
            assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("售价:2.40元"));
        } finally {
            // Clears the labels and the door flag, unbinds the added label and restores prices and
            // reality values so the seed is as before for later tests.
            AppRun.server().stored("machineLabels").clear();
            AppRun.server().stored("machineDoorClosed").clear();
            machine.getAsJsonObject("labels").remove("E2999999");
            water.remove("machineSellingPrice");
            water.remove("machineMemberPrice");
            for (JsonElement g : machine.getAsJsonArray("goods")) {
                g.getAsJsonObject().addProperty("reality", reality.get(g.getAsJsonObject().get("goodNumber").getAsString()));
            }
        }
    }

    @Test
    public void restockerIsToldWhenALabelCannotBeUnbound() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        MachineStateActivity state = scanMachine();
        AppRun.idleUntil(() -> state.findViewById(R.id.tv_machine_replen_btn).isShown());
        // the label screen as the restock's label list opens it, for an order the back office does not know
        UpdateLabelActivity update = AppRun.launch(new Intent(state, UpdateLabelActivity.class).putExtra("position", 0)
                .putExtra("goodsBean", new com.google.gson.Gson().fromJson("{goodsId:'G01',goodsName:'矿泉水'}",
                        com.welrarex.model.machine.ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean.class))
                .putExtra("machineId", "M001").putExtra("orderNo", "R-UNKNOWN-1"));
        tap(update.findViewById(R.id.tv_unbind));
        // The server refuses the unbind for the unknown order and the screen shows its message as
        // a toast while staying open.
        AppRun.idleUntil(() -> "补货单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!update.isFinishing());
    }

    @Test
    public void restockerChecksTheDoorOfAFaultyRestockWithoutAFailSection() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        // the back office answers a faulty restock (8) that names no failed goods or labels
        AppRun.server().on("machine/replenishment", req -> {
            if (!"R-FAULT-1".equals(req.param("orderNo"))) {
                throw new com.welrarex.stubserver.StubServer.Fail(400, "补货单不存在");
            }
            return JsonParser.parseString("{replenishmentId:'R-FAULT-1',machineNum:'M001',status:'8',replenishmentTime:'2026-01-05 09:30:00',"
                    + "success:{groundingNumber:'0',undercarriageNumber:'0',groundingGoods:[],undercarriageGoods:[]}}");
        });
        MachineStateActivity state = scanMachine();
        AppRun.idleUntil(() -> state.findViewById(R.id.tv_machine_replen_btn).isShown());
        ReplenishmentOrderActivity order = AppRun.launch(new Intent(state, ReplenishmentOrderActivity.class)
                .putExtra("orderNo", "R-FAULT-1").putExtra("fromState", "1"));
        // Even with no fail section to read, the door check has to open the goods selection
        // screen.
        tap(order.findViewById(R.id.tv_door_check));
        assertEquals(MSelectedGoodsActivity.class.getName(), AppRun.nextStarted(order).getComponent().getClassName());
    }

    @Test
    public void restockerSeesTheRestockHistory() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        JsonObject past = new JsonObject();
        past.addProperty("orderNo", "R-PAST-1");
        past.addProperty("uid", "1001");
        past.addProperty("machineID", "M001");
        past.addProperty("type", "2");
        // A type "2" order with state "7" is what the history list shows as a successful restock
        // for the staff uid 1001.
        past.addProperty("orderState", "7");
        past.addProperty("orderTime", "2026-01-05 09:30:00");
        JsonObject slot = new JsonObject();
        slot.addProperty("goodNumber", "G02");
        // The slot goes from 2 to 6 pieces, so the history is expected to show 4 put on, as
        // "上架(4)" and "x4".
        slot.addProperty("before", 2);
        slot.addProperty("after", 6);
        past.add("grounding", new com.google.gson.JsonArray());
        past.getAsJsonArray("grounding").add(slot);
        AppRun.server().stored("machineOrders").add(past);
        try {
            MachineStateActivity state = scanMachine();
            tap(state.findViewById(R.id.tv_machine_check_replen));
            MachineRelpenListActivity list = AppRun.launch(AppRun.nextStarted(state));
            AppRun.idleUntil(() -> AppRun.texts(list.getWindow().getDecorView()).contains("补货成功"));
            AppRun.show(list, null, "machine-restock-history");
            String texts = AppRun.texts(list.getWindow().getDecorView()).toString();
            // The row also has to show the staff account's name followed by the order time.
            assertTrue(texts, texts.contains("上架(4)") && texts.contains("张三 2026-01-05 09:30:00") && texts.contains("x4"));
        } finally {
            AppRun.server().stored("machineOrders").remove(past);
        }
    }

    @Test
    public void machineNumberIsBoundToTheProtectorCode() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        MachineQrCodeActivity scanner = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MachineQrCodeActivity.class));
        // A code that is not a machine code opens the screen for setting a machine number on that
        // protector code.
        PutMachineCodeActivity put = AppRun.launch(pickCode(scanner, "protect-0001"));
        assertEquals("设置机器编号", ((TextView) put.findViewById(R.id.tv_putcode_title)).getText().toString());
        AppRun.show(put, null, "machine-put-code");
        ((EditText) put.findViewById(R.id.et_code)).setText("VM404");
        tap(put.findViewById(R.id.tv_putcode_btn));
        // An unknown machine number brings up an alert with the server's message, and the success
        // panel stays hidden.
        AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "机器号不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(View.GONE, put.findViewById(R.id.ll_putcode_success).getVisibility());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ((EditText) put.findViewById(R.id.et_code)).setText("VM001");
        tap(put.findViewById(R.id.tv_putcode_btn));
        AppRun.idleUntil(() -> put.findViewById(R.id.ll_putcode_success).getVisibility() == View.VISIBLE);
        AppRun.show(put, null, "machine-put-code-done");
        // A known number is stored on the server as "protect-0001=VM001", the code joined to the
        // number with an equals sign, and the title changes to the success text.
        assertTrue(AppRun.server().stored("vmCodes").contains("protect-0001=VM001"));
        assertEquals("设置机器成功", ((TextView) put.findViewById(R.id.tv_putcode_title)).getText().toString());
    }

    @Test
    public void restockerAddsAGoodsItemWithAPhotoToTheStore() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        MachineStateActivity state = scanMachine();
        AppRun.idleUntil(() -> state.findViewById(R.id.tv_machine_replen_btn).isShown());
        // The goods selection screen is opened directly with empty order and label extras, as a
        // screen for adding goods only.
        MSelectedGoodsActivity goods = AppRun.launch(new Intent(state, MSelectedGoodsActivity.class)
                .putExtra("machineId", "M001").putExtra("orderNo", "").putExtra("labelList", ""));
        AppRun.idleUntil(() -> AppRun.texts(goods.getWindow().getDecorView()).contains("矿泉水"));
        tap(goods.findViewById(R.id.iv_selected_goods_add));
        Intent addIntent = AppRun.nextStarted(goods);
        AddGoodsActivity add = AppRun.launch(addIntent);
        try {
            File photo = new File(add.getCacheDir(), "juice.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The storage permission is granted before the picture menu is used, so the
            // local-album choice can start ACTION_PICK.
            shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            tap(add.findViewById(R.id.rl_picture_select));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.bendi));
            Intent pick = shadowOf(add).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            ((EditText) add.findViewById(R.id.et_goods_name)).setText("橙汁");
            // Typing the name makes the screen query the server's goods dictionary; the test waits
            // for that call before it opens the category picker.
            AppRun.idleUntil(() -> AppRun.server().calls.contains("machine.vendor.example/machine/query_dic_goods"));
            tap(add.findViewById(R.id.ll_classification_selected));
            // Submitting the picker without scrolling accepts its first entries, for the category
            // and then for the unit.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit));
            ((EditText) add.findViewById(R.id.et_spec)).setText("500");
            tap(add.findViewById(R.id.rl_spec_unit));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit));
            ((EditText) add.findViewById(R.id.et_sale_price)).setText("4.50");
            ((EditText) add.findViewById(R.id.et_member_price)).setText("4.00");
            AppRun.show(add, null, "machine-add-goods");
            tap(add.findViewById(R.id.tv_add_goods_sava));
            AppRun.idleUntil(add::isFinishing);
            JsonObject saved = (JsonObject) AppRun.server().stored("machineGoods").get(0);
            // The shown category label and the saved classification ids, unit and size are joined
            // into one string, so a single assertion checks all five values together.
            assertEquals("饮料-果汁 C1 C11 ml 500", ((TextView) add.findViewById(R.id.tv_goods_classify)).getText() + " "
                    + saved.get("classification").getAsString() + " " + saved.get("classification_two").getAsString() + " "
                    + saved.get("specificationsUnit").getAsString() + " " + saved.get("specifications").getAsString());

            // The add screen's result code is passed back by hand; the goods list must then reload
            // and show the new item with its selling price.
            shadowOf(goods).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
            AppRun.idleUntil(() -> AppRun.texts(goods.getWindow().getDecorView()).contains("橙汁"));
            assertTrue(AppRun.texts(goods.getWindow().getDecorView()).contains("售价:4.50元"));
        } finally {
            AppRun.server().stored("machineGoods").clear();
        }
    }

    @Test
    public void restockerFilesANewGoodsItemUnderACategoryWithoutSubcategories() throws Exception {
        AppRun.signIn(AppRun.STAFF);
        JsonArray categories = AppRun.server().seed.getAsJsonObject("machineGoodsDic").getAsJsonArray("category");
        JsonArray given = categories.deepCopy();
        JsonObject household = JsonParser.parseString("{id:'C0',pid:'0',name:'日用品',level:'1'}").getAsJsonObject();
        // Empties the category array in place, because the server holds this same array object, so
        // a new array would go unseen.
        while (categories.size() > 0) {
            categories.remove(0);
        }
        categories.add(household); // first, so the picker opens on it
        categories.addAll(given);
        try {
            MachineStateActivity state = scanMachine();
            AppRun.idleUntil(() -> state.findViewById(R.id.tv_machine_replen_btn).isShown());
            MSelectedGoodsActivity goods = AppRun.launch(new Intent(state, MSelectedGoodsActivity.class)
                    .putExtra("machineId", "M001").putExtra("orderNo", "").putExtra("labelList", ""));
            tap(goods.findViewById(R.id.iv_selected_goods_add));
            AddGoodsActivity add = AppRun.launch(AppRun.nextStarted(goods));
            // The tap is repeated on each poll until the picker dialog shows, since a tap made
            // before the categories load may open nothing.
            AppRun.idleUntil(() -> add.findViewById(R.id.ll_classification_selected).performClick()
                    && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit));
            // The category has no subcategories, so submitting the picker sets the label to the
            // top-level name alone.
            assertEquals("日用品", ((TextView) add.findViewById(R.id.tv_goods_classify)).getText().toString());
        } finally {
            // Only the added category is removed; the original entries stay, in their original
            // order, after it.
            categories.remove(household);
        }
    }

    @Test
    public void buyerStartsAnAfterSaleRequestFromAnOrder() {
        AppRun.signIn(AppRun.CUSTOMER);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "B-AFTER-1");
        order.addProperty("uid", "2001");
        order.addProperty("machineID", "M001");
        order.addProperty("type", "1");
        order.addProperty("orderState", "4");
        order.addProperty("orderTime", "2026-01-05 10:00:00");
        order.addProperty("payAmount", "6.50");
        order.add("goodsList", JsonParser.parseString(
                "[{goodsName:'薯片',goodsImage:'',goodsNumber:'1',goodsOriginal:'6.50',memberPrice:'5.90'}]"));
        AppRun.server().stored("machineOrders").add(order);
        try {
            AfterSaleServiceActivity after = openAfterSale("B-AFTER-1").get();
            View root = after.getWindow().getDecorView();
            // The first step lists the order's goods with both the original and the member price.
            AppRun.idleUntil(() -> AppRun.texts(root).containsAll(java.util.Arrays.asList("薯片", "6.50", "5.90")));
            tap(after.findViewById(R.id.tv_next_stepone));
            RecyclerView reasons = after.findViewById(R.id.rv_aftersale_type);
            AppRun.idleUntil(() -> reasons.isShown() && reasons.getChildCount() == 4);
            tap(reasons.getChildAt(2).findViewById(R.id.rb_appealtype));
            tap(reasons.getChildAt(0).findViewById(R.id.rb_appealtype));
            // The reasons act as a single choice: picking the first after the third leaves the
            // third unchecked.
            assertEquals(false, ((android.widget.RadioButton) reasons.getChildAt(2).findViewById(R.id.rb_appealtype)).isChecked());
            tap(after.findViewById(R.id.btn_right));
            AppRun.idleUntil(() -> after.findViewById(R.id.tv_commit).isShown());
            // On the last step the upload-picture tab is selected and the reason list is hidden.
            assertTrue(after.findViewById(R.id.tv_upload_pic).isSelected() && !reasons.isShown());
            AppRun.show(after, null, "machine-aftersale-step3");
        } finally {
            AppRun.server().stored("machineOrders").remove(order);
        }
    }

    /** Opens the order's detail and taps 售后服务: the after-sale screen it starts, set up. */
    static org.robolectric.android.controller.ActivityController<AfterSaleServiceActivity> openAfterSale(String orderNo) {
        // The detail screen is awaited for the unpaid-state text that an order with state "4"
        // shows, so the after-sale button is live when tapped.
        MachineOrderDetailsActivity detail = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MachineOrderDetailsActivity.class).putExtra("orderNo", orderNo));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("待支付"));
        tap(detail.findViewById(R.id.tv_aftersale));
        // The after-sale screen is built with its own controller instead of AppRun.launch, so
        // callers can recreate it.
        org.robolectric.android.controller.ActivityController<AfterSaleServiceActivity> after = Robolectric.buildActivity(AfterSaleServiceActivity.class, AppRun.nextStarted(detail)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return after;
    }

    @Test
    public void afterSaleScreenKeepsItsOrdersGoodsWhenTurnedAfterAnotherOrdersOpened() {
        AppRun.signIn(AppRun.CUSTOMER);
        JsonObject chips = storeUnpaidOrder("B-AFTER-3");
        chips.add("goodsList", JsonParser.parseString("[{goodsName:'薯片',goodsImage:'',goodsNumber:'1',goodsOriginal:'6.50',memberPrice:'5.90'}]"));
        JsonObject cola = storeUnpaidOrder("B-AFTER-4");
        cola.add("goodsList", JsonParser.parseString("[{goodsName:'可乐',goodsImage:'',goodsNumber:'1',goodsOriginal:'3.00',memberPrice:'2.80'}]"));
        try {
            org.robolectric.android.controller.ActivityController<AfterSaleServiceActivity> first = openAfterSale("B-AFTER-3");
            // A second after-sale screen for another order is opened before the first is
            // recreated, so any state shared between instances would show up in the first.
            openAfterSale("B-AFTER-4");
            first.recreate(); // the phone is turned
            View root = first.get().getWindow().getDecorView();
            // The wait takes either price so that a reload with the wrong order stops the wait
            // too, and the assertion then reports what was shown.
            AppRun.idleUntil(() -> AppRun.texts(root).contains("6.50") || AppRun.texts(root).contains("3.00"));
            assertTrue(AppRun.texts(root).toString(), AppRun.texts(root).contains("薯片"));
        } finally {
            AppRun.server().stored("machineOrders").remove(chips);
            AppRun.server().stored("machineOrders").remove(cola);
        }
    }

    @Test
    public void buyerAddsAPhotoInTheLastAfterSaleStep() throws Exception {
        AppRun.signIn(AppRun.CUSTOMER);
        JsonObject order = storeUnpaidOrder("B-AFTER-2");
        order.add("goodsList", JsonParser.parseString(
                "[{goodsName:'薯片',goodsImage:'',goodsNumber:'1',goodsOriginal:'6.50',memberPrice:'5.90'}]"));
        try {
            AfterSaleServiceActivity after = openAfterSale("B-AFTER-2").get();
            tap(after.findViewById(R.id.tv_next_stepone));
            RecyclerView reasons = after.findViewById(R.id.rv_aftersale_type);
            AppRun.idleUntil(() -> reasons.isShown() && reasons.getChildCount() == 4);
            tap(reasons.getChildAt(0).findViewById(R.id.rb_appealtype));
            tap(after.findViewById(R.id.btn_right));
            RecyclerView photos = after.findViewById(R.id.rv_up_load_aftersale_pic);
            // Before any photo is picked, the photo list holds one row, the add button.
            AppRun.idleUntil(() -> photos.isShown() && photos.getChildCount() == 1);
            tap(photos.getChildAt(0).findViewById(R.id.iv_photo));
            Intent toPicker = AppRun.nextStarted(after);
            File photo = new File(after.getCacheDir(), "goods.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker screen is built from the intent the after-sale screen started; it starts
            // its own system pick, which the test answers with the written file.
            Activity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
            Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
            shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The picker's result is handed to the after-sale screen by hand; the list then has
            // two rows, and the first shows its delete button.
            shadowOf(after).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            AppRun.idleUntil(() -> photos.getChildCount() == 2);
            assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.item_img_del).getVisibility());
        } finally {
            AppRun.server().stored("machineOrders").remove(order);
        }
    }
}
