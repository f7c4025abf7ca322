/*
 * Checks the home activity against the stub server. The first test sends an invitation as a
 * colleague through the presenter API, then signs in as staff and expects the invitation dialog.
 * It declines the invitation, checks the tabs, the account score and the Mine tab, then rebuilds
 * home and expects no dialog. The second test switches on the active tab through the seeded app
 * config, and restores the config in finally. The third sends the sign-in broadcast and expects
 * the register screen, with no user left signed in.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: the home screen shows its tabs, the account summary and a colleague's invitation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    /**
     * Mobile of the inviting colleague; the invitee is the staff user.
     */
    private static final String COLLEAGUE = "13800000003";

    @Test
    public void homeShowsTabsAccountInfoAndTheInvitationWindow() {
        AppRun.server();
        AppRun.signIn(COLLEAGUE);
        StaffTokenBean invite = new StaffTokenBean();
        // The invitation carries the colleague's token and the invitee's mobile.
        invite.setToken(UserManager.getInstance().getUser().getToken());
        invite.setMobile(AppRun.STAFF);
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] sent = new boolean[1];
        HomeMainPresenterSingleApi.getInstance().invite(invite).subscribe(o -> sent[0] = true);
        AppRun.idleUntil(() -> sent[0]);

        AppRun.signIn(AppRun.STAFF);
        // Reset so getLatestDialog can only return a dialog opened by this home screen.
        ShadowDialog.reset();
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Account info and the invitation dialog load separately, so the wait covers both before
        // either is read.
        AppRun.idleUntil(() -> home.getAccountInfoBean() != null && ShadowDialog.getLatestDialog() != null);
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("你的同事【王五】邀请你加入\n『示例连锁集团』，是否同意？", ((TextView) window.findViewById(R.id.tv_info)).getText().toString());
        AppRun.show(home, window, "home-invitation");
        window.findViewById(R.id.cancel).performClick();
        assertFalse(window.isShowing());

        assertTrue(AppRun.texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "商城", "线下店", "我的")));
        assertEquals("A", home.getAccountInfoBean().getStaff().getScore());
        AppRun.idleUntil(home::getShow);
        home.findViewById(R.id.home_tab_mine).performClick();
        // The Mine fragment is found by type among the attached fragments; get() throws if it is
        // not attached.
        android.view.View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.welrarex.fragment.home.mine.MineFragment).findFirst().get().getView();
        // The card value loads after the tab opens, so this waits for it before checking the name.
        AppRun.idleUntil(() -> "128.50".equals(((TextView) mine.findViewById(R.id.cardValue)).getText().toString()));
        assertEquals("张三", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        AppRun.show(home, null, "home-mine-tab");

        ShadowDialog.reset();
        // The current call count lets the wait below look only at requests made by the second home
        // screen.
        int calls = AppRun.server().calls.size();
        HomeMainActivity again = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // skip(calls) ignores earlier requests; once agree-window has been called and account info
        // is loaded, a missing dialog means the declined invitation was suppressed rather than not
        // yet shown.
        AppRun.idleUntil(() -> AppRun.server().calls.stream().skip(calls)
                .anyMatch(c -> c.endsWith("agree-window")) && again.getAccountInfoBean() != null);
        assertNull("the declined invitation is not shown again", ShadowDialog.getLatestDialog());
    }

    @Test
    public void theActiveTabShowsItsPageWhenTheBackOfficeTurnsItOn() {
        // The seed is changed in place, so finally switches the tab off again for tests that run
        // later.
        JsonObject config = AppRun.server().seed.getAsJsonObject("appConfig");
        config.addProperty("indexActive", true);
        config.addProperty("activeUrl", "https://gds.vendor.example/operation-ap/#/active");
        try {
            AppRun.signIn(AppRun.STAFF);
            HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
            // The tab appears only after the config is fetched, so this waits for it to become
            // visible.
            AppRun.idleUntil(() -> home.findViewById(R.id.home_tab_active).getVisibility() == View.VISIBLE);
            assertEquals("活动", ((TextView) home.findViewById(R.id.home_tab_active)).getText().toString());
            home.findViewById(R.id.home_tab_active).performClick();
            WebView page = home.findViewById(R.id.webview);
            assertEquals("https://gds.vendor.example/operation-ap/#/active", shadowOf(page).getLastLoadedUrl());
        } finally {
            config.addProperty("indexActive", false);
            config.addProperty("activeUrl", "");
        }
    }

    @Test
    public void theSignInBroadcastClearsTheSessionAndOpensTheHub() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The broadcast alone is enough for home to clear the session and start the register
        // screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BaseBroadcast.JUMPLOGIN));
        Intent next = AppRun.nextStarted(home);
        assertEquals(NewRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUser());
    }
}
