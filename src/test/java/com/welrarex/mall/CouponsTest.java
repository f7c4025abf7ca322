/*
 * Checks the coupon page's tabs against the stub server's coupon store. The first stored coupon is
 * flipped to used by editing its stored JSON directly, and the test then swipes the view pager and
 * reads the texts of one tab's fragment. Tab 0 lists all coupons, tab 1 those not used yet and tab
 * 2 the used ones. Each tab must show the server's state whenever it is swiped to, even if it was
 * seen before, and must keep its own list when swipes come faster than the replies.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.activity.shop.coupon.CouponPageActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job: my coupons - all, not used yet, used or expired. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponsTest {

    @Test
    public void couponsByState() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        CouponPageActivity page = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CouponPageActivity.class));
        Screens.settle();
        List<String> texts = AppRun.texts(page.getWindow().getDecorView());
        // The seeded coupon's text says it applies from a spend of 150, and that text identifies
        // the coupon in every check.
        assertTrue(texts.toString(), texts.contains("消费满150可用"));
        AppRun.show(page, null, "coupons");

        // the coupon gets used; the "used" tab then lists it
        ((JsonObject) s.stored("shop_coupons").get(0)).addProperty("is_use", 1);
        // Index 2 is the used tab, which was not opened before the store changed, so its first
        // load already sees is_use set to 1.
        page.getCouponsViewpager().setCurrentItem(2);
        Screens.settle();
        texts = AppRun.texts(page.getFragments().get(2).getView());
        assertTrue(texts.toString(), texts.contains("消费满150可用"));
    }

    /** The tabs follow the coupon once it is used: "not used yet" no longer lists it, "used" does. */
    @Test
    public void tabsSeenBeforeTheCouponIsUsedFollowIt() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        CouponPageActivity page = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CouponPageActivity.class));
        Screens.settle();
        // Tabs 2 and then 1 are visited before the change, so both have loaded once, and the later
        // checks need them to load again when the test returns to them.
        page.getCouponsViewpager().setCurrentItem(2);
        Screens.settle();
        page.getCouponsViewpager().setCurrentItem(1);
        Screens.settle();
        assertTrue(AppRun.texts(page.getFragments().get(1).getView()).contains("消费满150可用"));

        ((JsonObject) s.stored("shop_coupons").get(0)).addProperty("is_use", 1);
        page.getCouponsViewpager().setCurrentItem(2);
        Screens.settle();
        List<String> used = AppRun.texts(page.getFragments().get(2).getView());
        assertTrue(used.toString(), used.contains("消费满150可用"));
        page.getCouponsViewpager().setCurrentItem(1);
        Screens.settle();
        List<String> unused = AppRun.texts(page.getFragments().get(1).getView());
        assertFalse(unused.toString(), unused.contains("消费满150可用"));
    }

    /** Swiping on before a tab's list arrives: each tab still gets its own list. */
    @Test
    public void aListArrivingAfterTheNextSwipeStaysOnItsTab() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        CouponPageActivity page = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CouponPageActivity.class));
        Screens.settle();
        // No settle runs between the two swipes, so the reply for tab 1 may come after tab 2 is
        // current, and it must still land in the fragment of tab 1.
        page.getCouponsViewpager().setCurrentItem(1);
        page.getCouponsViewpager().setCurrentItem(2);
        Screens.settle();
        List<String> unused = AppRun.texts(page.getFragments().get(1).getView());
        assertTrue(unused.toString(), unused.contains("消费满150可用"));
        List<String> used = AppRun.texts(page.getFragments().get(2).getView());
        assertFalse(used.toString(), used.contains("消费满150可用"));
    }
}
