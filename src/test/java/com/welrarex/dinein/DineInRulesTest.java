/*
 * Checks the menu's stock rule against seeded store data. The first dish of the second menu group
 * gets amount 1, so a second add is refused with a low-stock toast and the cart count stays 1. The
 * row after it must show the sold-out overlay with its count controls hidden. The amount goes back
 * to 200 in finally so that the changed seed does not outlast this test.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The menu keeps to the stock the store has, and shows sold-out dishes without a way to add them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DineInRulesTest {

    @Test
    public void stockLimitsTheCart() throws InterruptedException {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        JsonObject rice = s.seed("store_list").get(0).getAsJsonArray("menu").get(1).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        rice.addProperty("amount", "1");
        try {
            Activity menu = Dining.menu("禾丰小馆 西湖店");
            ListView dishes = menu.findViewById(R.id.itemListView);
            // Row 2 should be the rice dish, and the name check below confirms it before any tap.
            View riceRow = dishes.getChildAt(2);
            assertEquals("米饭/碗", ((TextView) riceRow.findViewById(R.id.tvName)).getText().toString());
            riceRow.findViewById(R.id.tvAdd).performClick();
            Screens.settle();
            // the add button lets one tap through per half second
            Thread.sleep(600);
            riceRow.findViewById(R.id.tvAdd).performClick();
            Screens.settle();
            // With stock at 1, the second tap is refused, and the toast says stock is short.
            assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
            assertEquals("1", ((TextView) menu.findViewById(R.id.bottom).findViewById(R.id.tvCount)).getText().toString());

            // The next row is the seeded sold-out dish: its sold-out overlay shows and its count
            // controls are gone.
            View soldOut = dishes.getChildAt(3);
            assertEquals(View.VISIBLE, soldOut.findViewById(R.id.rl_isout).getVisibility());
            assertEquals(View.GONE, soldOut.findViewById(R.id.ll_count).getVisibility());
        } finally {
            rice.addProperty("amount", "200");
        }
    }
}
