/*
 * Covers the store tab and a shop's page. One test fixes the device location through
 * LocationClient's test hook, opens home, checks the nearest store and the distance order, filters
 * by city in a popup and opens the chosen store's menu. The shop-page tests make the detail
 * request fail, answer it only after the page is destroyed, and answer it with and without score
 * fields. The test location is static, so the @After hook clears it.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonParser;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.shopinfo.view.ShopInfoActivity;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.BdLocationUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Job: the store tab - stores near the device, the city filter, then a store's menu; a shop's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreListTest {

    @After
    public void noFix() {
        // Clears the fixed location after every test so that a later test does not inherit it.
        LocationClient.setLocationForTests(null);
    }

    @Test
    public void nearestFirstFilterByCityOpenMenu() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        BDLocation westLake = new BDLocation();
        westLake.setLatitude(30.25);
        westLake.setLongitude(120.14);
        LocationClient.setLocationForTests(westLake);
        // The fix is set first and BdLocationUtil is created afterwards, so the utility already
        // exists with the fixed position when home opens.
        BdLocationUtil.getInstance();
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, new Intent()).setup().get();
        Screens.settle();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle();
        List<String> texts = AppRun.texts(home.getWindow().getDecorView());
        // The nearest store must be the text right after the nearest-to-me label.
        assertEquals(texts.toString(), "禾丰小馆 西湖店", texts.get(texts.indexOf("离我最近：") + 1));
        // Stores are listed by distance from the fix, so the nearer store's text comes earlier in
        // the view order.
        assertTrue(texts.toString(), texts.indexOf("禾丰小馆 滨江店") < texts.indexOf("禾丰小馆 徐汇店"));
        AppRun.show(home, null, "stores");

        home.findViewById(R.id.fragment_store_tv_city).performClick();
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = cities.getContentView().findViewById(R.id.listview_city_list);
        // Position 1 is the second city in the list; choosing it keeps that city's store and drops
        // the store of the other city.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Screens.settle();
        texts = AppRun.texts(home.findViewById(R.id.fragment_store_recycler));
        assertTrue(texts.toString(), texts.contains("禾丰小馆 徐汇店") && !texts.contains("禾丰小馆 滨江店"));

        RecyclerView stores = home.findViewById(R.id.fragment_store_recycler);
        // Child 1 is the second row of the filtered list; its store has id S02 and opens the menu
        // with isAddDishOrder "N", since no open order is stored.
        stores.getChildAt(1).performClick();
        Screens.settle();
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("S02", menu.getStringExtra("storeId"));
        assertEquals("N", menu.getStringExtra("isAddDishOrder"));
    }

    @Test
    public void shopPageEndsItsLoadingOnAFailureAndOutlivesAnEarlyBack() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shopID", "S01").putExtra("co[lat]", "120.14").putExtra("co[lng]", "30.25");
        // The handler throws a StubServer.Fail with code 1 and a message; the page must hide its
        // progress bar and show the message as a toast.
        s.onVip("onway/Shop/get_shop_detail", req -> {
            throw new StubServer.Fail(1, "门店已停业");
        });
        Activity closed = AppRun.launch(open);
        Screens.settle();
        assertEquals(View.INVISIBLE, closed.findViewById(R.id.loading_progressbar).getVisibility());
        assertEquals("门店已停业", ShadowToast.getTextOfLatestToast());

        // the user goes back while the shop is still on its way
        CountDownLatch answer = new CountDownLatch(1);
        s.onVip("onway/Shop/get_shop_detail", req -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to the thread that
                // runs the handler.
                Thread.currentThread().interrupt();
            }
            return JsonParser.parseString("{\"store\":{\"store_name\":\"禾丰小馆 西湖店\",\"rag_quality_score\":\"4\","
                    + "\"rag_service_score\":\"5\",\"goods\":[]}}");
        });
        // A controller is used instead of AppRun.launch so that the lifecycle can be driven down
        // to destroy before the answer is released.
        ActivityController<ShopInfoActivity> page = Robolectric.buildActivity(ShopInfoActivity.class, open).setup();
        page.get().findViewById(R.id.back).performClick();
        page.pause().stop().destroy();
        // Releasing the latch only after destroy, then settling, delivers the late answer to a
        // destroyed page; the test passes if nothing throws.
        answer.countDown();
        Screens.settle();
    }

    @Test
    public void shopPageOpensForANewShopWithoutScores() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shopID", "S09").putExtra("co[lat]", "120.14").putExtra("co[lng]", "30.25");
        // The %s slot lets one template serve a shop with no score fields and a shop with both.
        String shop = "{\"store\":{\"store_name\":\"禾丰小馆 新店\",%s\"goods\":[]}}";
        // Without scores the page must still open and show the name.
        s.onVip("onway/Shop/get_shop_detail", req -> JsonParser.parseString(String.format(shop, "")));
        Activity fresh = AppRun.launch(open);
        Screens.settle();
        assertEquals("禾丰小馆 新店", ((TextView) fresh.findViewById(R.id.store_name_)).getText().toString());

        s.onVip("onway/Shop/get_shop_detail", req -> JsonParser.parseString(
                String.format(shop, "\"rag_quality_score\":\"4\",\"rag_service_score\":\"5\",")));
        Activity rated = AppRun.launch(open);
        Screens.settle();
        // Quality 4 and service 5 give a rating of 4.5, their mean, checked within 0.01.
        assertEquals(4.5f, ((RatingBar) rated.findViewById(R.id.content_dengji)).getRating(), 0.01f);
    }
}
