/*
 * Checks where the launcher activity sends a returning user, depending on the saved session and
 * the network. launchAgain marks the app as run before and builds the launcher with the given
 * intent. It then answers the permission request with false, takes the intent the launcher started
 * and waits for it to finish. Each case calls it once. The second test keeps one server and
 * changes only the saved user or the connectivity between calls, so its cases run in order:
 * customer, staff with an unfinished profile, signed out, offline.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hyphenate.chat.EMClient;
import com.welrarex.AppRun;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.home.welcome.view.WelcomeActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: the launcher routes a returning user by the saved session. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /** Starts the launcher as on a later run (the app ran before) and answers its permission request. */
    static Intent launchAgain(Intent launch) {
        // commit() writes synchronously, so the flag is stored before the launcher is built on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("hasRun", Context.MODE_PRIVATE)
                .edit().putBoolean("hasRun", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        AppRun.answerPermissions(welcome, false);
        // The next started intent is taken only after the permission answer, which is when the
        // tests expect the launcher to route.
        Intent next = AppRun.nextStarted(welcome);
        // Waiting for isFinishing confirms the launcher closed itself after starting its target.
        AppRun.idleUntil(welcome::isFinishing);
        return next;
    }

    @Test
    public void signedInStaffLogsIntoImAndGoesHomeWithTheLinkExtras() {
        AppRun.server();
        User staff = AppRun.signIn(AppRun.STAFF);
        // The chat client is signed out first, so the current-user check below passes only if the
        // launcher signed it in again.
        EMClient.getInstance().logout(true);

        // Both t and g are set, to different links, to see which one home receives.
        Intent home = launchAgain(new Intent(Intent.ACTION_MAIN).putExtra("f", "push").putExtra("t", "https://a.example/t")
                .putExtra("g", "https://a.example/g"));

        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HttpUrl.HEAD_HXUID + staff.getUid(), EMClient.getInstance().getCurrentUser());
        // g comes back as a boolean true rather than the link, and the link itself moves into t.
        assertEquals("a non-empty g replaces t", "https://a.example/g", home.getStringExtra("t"));
        assertEquals("push", home.getStringExtra("f"));
        assertTrue(home.getBooleanExtra("g", false));

        HomeMainActivity homeScreen = AppRun.launch(home);
        // Launching home with this intent must start the web page for the g link.
        Intent link = AppRun.nextStarted(homeScreen);
        assertEquals("home opens the pushed link", CommonWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://a.example/g", link.getStringExtra("mUrl"));
    }

    @Test
    public void otherSessionsGoToShopWebProfileSetupOrSignIn() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        Intent shop = launchAgain(new Intent(Intent.ACTION_MAIN));
        assertEquals(CommonWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(HttpUrl.SHOP_HOME_URL, shop.getStringExtra("mUrl"));

        // The staff session has its nickname replaced and its head image emptied, then is saved
        // back. The launcher must route this user to profile setup.
        User anonymous = AppRun.signIn(AppRun.STAFF);
        anonymous.setNickname("匿名");
        anonymous.setHeadimg("");
        UserManager.getInstance().saveUser(anonymous);
        Intent profile = launchAgain(new Intent(Intent.ACTION_MAIN));
        assertEquals(PersonalProFileActivity.class.getName(), profile.getComponent().getClassName());

        UserManager.getInstance().logout();
        Intent hub = launchAgain(new Intent(Intent.ACTION_MAIN));
        assertEquals(NewRegisterActivity.class.getName(), hub.getComponent().getClassName());

        AppRun.signIn(AppRun.STAFF);
        // Clearing the active network means there is no connection, so even a signed-in staff user
        // goes to the hub with a toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Intent offline = launchAgain(new Intent(Intent.ACTION_MAIN));
        assertEquals(NewRegisterActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("当前网络不可用，请检查你的网络设置", ShadowToast.getTextOfLatestToast());
    }
}
