package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;
import com.welrarex.mall.Screens;
import com.welrarex.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test steps the dine-in tests share: the way from the home screen to a store's menu and the order page. */
final class Dining {

    /** Home as the app opens it for the signed-in user: the chat tab shows first. */
    static HomeMainActivity home() {
        HomeMainActivity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        Screens.settle();
        assertTrue("home opens on the chat tab", ((RadioButton) home.findViewById(R.id.home_tab_chat)).isChecked());
        return home;
    }

    /** Home, 线下店, then the store's row: the menu it opens. */
    static ShoppingCartActivity menu(String store) {
        HomeMainActivity home = home();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle();
        RecyclerView stores = home.findViewById(R.id.fragment_store_recycler);
        for (int i = 1; i < stores.getChildCount(); i++) {
            if (AppRun.texts(stores.getChildAt(i)).contains(store)) {
                stores.getChildAt(i).performClick();
            }
        }
        Screens.settle();
        ShoppingCartActivity menu = Screens.launch(AppRun.nextStarted(home));
        Screens.settle();
        assertTrue("the menu lists the store's dishes", ((ListView) menu.findViewById(R.id.itemListView)).getChildCount() > 0);
        return menu;
    }

    /** The menu of 禾丰小馆 西湖店 with two 宫保鸡丁 in the cart, eaten in by two: the order page. */
    static PlaceOrederActivity orderPage() throws InterruptedException {
        ShoppingCartActivity menu = menu("禾丰小馆 西湖店");
        ListView dishes = menu.findViewById(R.id.itemListView);
        dishes.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        // the add button lets one tap through per half second
        Thread.sleep(600);
        dishes.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        Screens.settle();
        menu.findViewById(R.id.tvSubmit).performClick();
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = people.getContentView().findViewById(R.id.gv_peoply);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        people.getContentView().findViewById(R.id.btn_within).performClick();
        PlaceOrederActivity page = Screens.launch(AppRun.nextStarted(menu));
        Screens.settle();
        return page;
    }

    /** The store's order page paid by neither points nor balance (¥46.00), submitted at table HF-S01-A01: the pay sheet shows. */
    static PlaceOrederActivity submitWithoutPointsOrBalance() throws Exception {
        PlaceOrederActivity page = orderPage();
        page.findViewById(R.id.btn_integral_switch).performClick();
        page.findViewById(R.id.btn_integral_switch2).performClick();
        submitAtTable(page, "HF-S01-A01");
        return page;
    }

    /** WeChat answers the app's pay request: paid. */
    static void weChatAnswersPaid(Activity payer) {
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, WXAPIFactory.answerIntent(payer, WXPayEntryActivity.class, paid)).setup();
        Screens.settle();
    }

    /** Submitting asks for the table: the scanner, started for its result, reads a picture of the table's code. */
    static void submitAtTable(PlaceOrederActivity page, String tableCode) throws IOException {
        assertEquals("扫描桌号", ((TextView) page.findViewById(R.id.tv_submit)).getText().toString());
        page.findViewById(R.id.tv_submit).performClick();
        Intent scan = AppRun.nextStarted(page);
        assertEquals(MachineQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        MachineQrCodeActivity scanner = Robolectric.buildActivity(MachineQrCodeActivity.class, scan).setup().get();
        // as Android does for an activity started for a result: it knows who asked
        shadowOf(scanner).setCallingActivity(page.getComponentName());
        File picture = new File(scanner.getCacheDir(), "table.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            CodeUtils.createImage(tableCode, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.findViewById(R.id.tv_machine_images).performClick();
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scanner.isFinishing());
        Intent answer = shadowOf(scanner).getResultIntent();
        assertEquals("the scanner hands the code back", tableCode, answer == null ? null : answer.getStringExtra("result"));
        // what the scanner set comes back to the page that started it
        shadowOf(page).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Screens.settle();
    }

    private Dining() {
    }
}
