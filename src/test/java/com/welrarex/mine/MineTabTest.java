/*
 * Drives the home screen's "me" tab for two signed-in users, a staff member and a customer, and
 * checks the account summary each one sees. Each test starts the StubServer and signs in before
 * MineRun.homeOnMineTab launches the home, and values are read inside the MineFragment view
 * because the home tab beside it shares some ids. A click is checked through the intent the home
 * starts next; the new screen itself is not opened.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.setting.SettingActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job: the "me" tab shows the account summary (staff of type 1: their profit) and leads on to the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    @Test
    public void staffSeesProfitAndOpensSettings() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = MineRun.homeOnMineTab();
        View mine = MineRun.mineTab(home);
        // homeOnMineTab only waits for the name, so the test also waits for the profit field to be
        // filled before reading it.
        AppRun.idleUntil(() -> MineRun.text(mine, R.id.mineValue).length() > 0);
        AppRun.show(home, null, "mine-tab-staff");

        assertEquals("张三", MineRun.text(mine, R.id.name));
        assertEquals("1520.5", MineRun.text(mine, R.id.mineValue));
        assertEquals("徒弟(3)", MineRun.text(mine, R.id.mineStudentName));
        // For staff the ordinary-user block is hidden; the customer test below checks that it is
        // visible.
        assertEquals(View.GONE, mine.findViewById(R.id.ordinary).getVisibility());

        mine.findViewById(R.id.mysetting).performClick();
        assertEquals(SettingActivity.class.getName(), AppRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void customerSeesBalanceScoreAndCouponsWithoutProfit() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        // Counting the calls made so far lets the check below look only at calls made after the
        // tab opens, so sign-in traffic cannot affect it.
        int callsBefore = s.calls.size();
        HomeMainActivity home = MineRun.homeOnMineTab();
        View mine = MineRun.mineTab(home);
        AppRun.show(home, null, "mine-tab-customer");

        assertEquals("0.00", MineRun.text(mine, R.id.cardValue));
        assertEquals("15", MineRun.text(mine, R.id.scoreValue));
        assertEquals("0", MineRun.text(mine, R.id.couponValue));
        assertEquals("开通会员 首单立减", MineRun.text(mine, R.id.notice_text));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ordinary).getVisibility());
        // No call made after callsBefore may mention my-profit-schedule, so the customer must not
        // trigger a profit request.
        assertFalse(s.calls.stream().skip(callsBefore).anyMatch(c -> c.contains("my-profit-schedule")));

        mine.findViewById(R.id.couponRl).performClick();
        Intent web = AppRun.nextStarted(home);
        // The coupon row starts a web page whose mUrl extra ends with the coupon path carrying
        // this customer's uid, 2001.
        assertTrue(web.getStringExtra("mUrl").endsWith("/h5/coupons?uid=2001"));
    }
}
