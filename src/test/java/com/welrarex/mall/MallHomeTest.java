/*
 * Robolectric tests for the shop tab of the home screen. Each one builds HomeMainActivity,
 * settles, taps the shop tab and settles again before reading views. The first test checks the
 * staff category sheet and the first-order coupon dialog, then closes the dialog and finds the
 * coupon in the page. The second follows a user as a customer, so the staff's home figures count
 * one new fan. The last taps share on two goods rows and reads the copied link from the clipboard
 * after each tap.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.personhome.PersonHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the mall home tab (banners, categories for the user's identity, first-order coupon, home figures: members, fans, today's new). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallHomeTest {

    @Test
    public void staffSeesStaffSheetAndTakesFirstOrderCoupon() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // setup() takes the activity through create, start and resume, and Screens.settle then
        // waits until its requests have stopped and the looper is idle.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, new Intent()).setup().get();
        Screens.settle();
        home.findViewById(R.id.home_tab_shop).performClick();
        Screens.settle();

        List<String> texts = AppRun.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("——食品饮料——") && texts.contains("每日坚果礼盒") && texts.contains("积分 300"));
        // The coupon dialog is expected to be the latest dialog seen, opened by switching to the
        // shop tab without any further tap.
        Dialog firstOrder = ShadowDialog.getLatestDialog();
        assertTrue(firstOrder.isShowing());
        assertEquals("10", ((android.widget.TextView) firstOrder.findViewById(R.id.tv_value)).getText().toString());
        AppRun.show(home, firstOrder, "mall-home");

        // Closing the dialog is what lets the coupon's use threshold be checked as text in the
        // page itself.
        firstOrder.findViewById(R.id.iv_close).performClick();
        Screens.settle();
        texts = AppRun.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("满￥50可用"));
        AppRun.show(home, null, "mall-home-coupon");
    }

    @Test
    public void figuresCountTheStaffsMembersAndTodaysNewFan() {
        // Dropping the stored follows makes the follow below the only one, which is why the fans
        // total reads 1 and today's gain reads +1.
        Screens.freshServer().store.remove("follows");
        AppRun.signIn(AppRun.CUSTOMER);
        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", 1001)).setup().get();
        TextView follow = page.findViewById(R.id.act_personhome_tv_attention);
        // Waits for the unfollowed label before clicking, then waits for the followed label, so
        // the follow has been answered before the role changes.
        AppRun.idleUntil(() -> "+关注".equals(follow.getText().toString()));
        follow.performClick();
        AppRun.idleUntil(() -> "已关注".equals(follow.getText().toString()));

        // The figures below are read while signed in as the staff account.
        AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, new Intent()).setup().get();
        Screens.settle();
        home.findViewById(R.id.home_tab_shop).performClick();
        Screens.settle();
        AppRun.show(home, null, "mall-home-figures");
        // Members total 2 with +0 new today. Fans total 1 with +1, because the single follow made
        // above is both the whole fan total and today's new fan.
        assertEquals("会员 2", ((TextView) home.findViewById(R.id.message_total_vip_tv)).getText().toString());
        assertEquals("+0", ((TextView) home.findViewById(R.id.message_num_vip_tv)).getText().toString());
        assertEquals("粉丝 1", ((TextView) home.findViewById(R.id.message_total_fans_tv)).getText().toString());
        assertEquals("+1", ((TextView) home.findViewById(R.id.message_num_fans_tv)).getText().toString());
    }

    /** A customer shares one goods and then another: the second share offers the second goods' link. */
    @Test
    public void eachShareOffersTheTappedGoodsLink() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, new Intent()).setup().get();
        Screens.settle();
        home.findViewById(R.id.home_tab_shop).performClick();
        Screens.settle();
        ViewGroup list = home.findViewById(R.id.rlv_content);
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // At most two links are collected, one per row that has a share button, and rows without
        // that button are skipped.
        List<String> links = new ArrayList<>();
        for (int row = 0; row < list.getChildCount() && links.size() < 2; row++) {
            View share = list.getChildAt(row).findViewById(R.id.tv_btn_share);
            if (share != null) {
                share.performClick();
                // Tapping the links option in the share dialog copies a link, and the clipboard's
                // first item is read right after each tap. A stale link left from the first share
                // would therefore show up as a repeated id.
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_sharing_links).performClick();
                links.add(clip.getPrimaryClip().getItemAt(0).getText().toString());
            }
        }
        // The expected order, goods 101 then 102, ties each link to the row that was tapped rather
        // than to the first goods.
        assertEquals(Arrays.asList("https://gds.vendor.example/shop/goods?id=101",
                "https://gds.vendor.example/shop/goods?id=102"), links);
    }
}
