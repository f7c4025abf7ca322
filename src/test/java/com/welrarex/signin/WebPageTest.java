/*
 * Exercises the app's web page screens and the JavaScript object registered on their WebView under
 * the name lushang. Tests open a page from its start intent, fetch the bridge through the WebView
 * shadow and call its methods directly. They then read the result from the last loaded URL, the
 * next started activity or the saved user. Replies can arrive after the call returns, so checks
 * wait until the expected URL, dialog or intent appears. The last test sends an invitation as
 * staff and only then signs in as the invited customer, so those steps must keep that order.
 */
package com.welrarex.signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.webview.JS_Object;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;

/** Job: in-app web pages and the "lushang" bridge that pages call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    private static Activity openShopHome() {
        // startActivity is given the application context, so the intent is read from the
        // application's shadow and then used to build the page.
        CommonWebViewActivity.startActivity(RuntimeEnvironment.getApplication(), "电商首页", HttpUrl.SHOP_HOME_URL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theShopPageLoadsAndItsBridgeAnswersAccountOpensPagesAndSignsOut() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity page = openShopHome();
        WebView webView = page.findViewById(R.id.webview);
        // The shadow records the URLs passed to loadUrl, so this checks that the page loaded the
        // shop home URL it was started with.
        assertEquals(HttpUrl.SHOP_HOME_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("电商首页", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        AppRun.show(page, null, "web-shop-home");

        JS_Object bridge = (JS_Object) shadowOf(webView).getJavascriptInterface("lushang");
        bridge.getAccountInfo(false, "");
        // The account comes back as a javascript: URL loaded into the WebView, not as a return
        // value, so the test polls the last loaded URL.
        AppRun.idleUntil(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:setAccount("));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains(AppRun.CUSTOMER));

        // Opening another page from the bridge must start a new web screen carrying that URL as
        // mUrl.
        bridge.openNewWebView("订单", "https://shop.vendor.example/order/1");
        Intent opened = AppRun.nextStarted(page);
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.vendor.example/order/1", opened.getStringExtra("mUrl"));

        // Signing out from the page must open the hub with WebLogin true and clear the saved user.
        bridge.loginOut();
        Intent hub = AppRun.nextStarted(page);
        assertEquals(NewRegisterActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(hub.getBooleanExtra("WebLogin", false));
        assertNull(UserManager.getInstance().getUser());

        // A plain web screen is started from the page and built from that intent, to check that it
        // loads the given URL unchanged.
        WebviewActivity.startActivity(page, "https://policy.example/privacy/privacy-policies.html");
        Activity plain = AppRun.launch(AppRun.nextStarted(page));
        assertEquals("https://policy.example/privacy/privacy-policies.html",
                shadowOf((WebView) plain.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A link to another site (here a pushed one) opens in the same page screen; the bridge keeps the account to the app's own pages. */
    @Test
    public void aPageOfAnotherSiteIsNotGivenTheAccount() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        // The page is opened on a link to another host, with an empty title.
        CommonWebViewActivity.startActivity(RuntimeEnvironment.getApplication(), "", "https://a.example/g");
        Activity page = AppRun.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView webView = page.findViewById(R.id.webview);
        ((JS_Object) shadowOf(webView).getJavascriptInterface("lushang")).getAccountInfo(false, "");
        // One full idle of the main looper runs anything the bridge posted. The last URL still
        // being the start link shows that no setAccount script was loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://a.example/g", shadowOf(webView).getLastLoadedUrl());
    }

    /** A page's picture input: the camera that the chooser offers writes through the uri it is handed, and the page gets it. */
    @Test
    public void aPhotoTakenForAPagesPictureInputReachesThePage() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity page = openShopHome();
        AppRun.filesAsOnAPhone();
        WebView webView = page.findViewById(R.id.webview);
        // A one-slot array lets the lambda keep the uris that the chooser callback delivers.
        Uri[][] picked = new Uri[1][];
        // The file chooser params are null, and the client must still start a chooser intent.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, null);

        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The first of the chooser's initial intents is the camera intent, and its EXTRA_OUTPUT is
        // the uri the photo is written to.
        Uri photo = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing three bytes through the content resolver plays the camera's part.
        try (OutputStream out = page.getContentResolver().openOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result carries null data, so the bytes can reach the page only through the output
        // uri.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        // The first uri passed to the callback must read back the same three bytes.
        try (InputStream in = page.getContentResolver().openInputStream(picked[0][0])) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void aCustomerAcceptsAColleaguesInvitationOnTheShopPageAndBecomesStaff() {
        AppRun.server();
        String mobile = "13700000007";
        // The invited mobile is registered through ResetPasswordTest's helper before the staff
        // user invites it.
        ResetPasswordTest.register(mobile, "http://127.0.0.1/head/7.png");
        AppRun.signIn(AppRun.STAFF);
        StaffTokenBean invite = new StaffTokenBean();
        invite.setToken(UserManager.getInstance().getUser().getToken());
        invite.setMobile(mobile);
        boolean[] sent = new boolean[1];
        // The invite is sent with the staff user's token. The flag flips when the observable
        // emits, and the test waits for it before switching users.
        HomeMainPresenterSingleApi.getInstance().invite(invite).subscribe(o -> sent[0] = true);
        AppRun.idleUntil(() -> sent[0]);

        AppRun.signIn(mobile);
        // Reset so that the latest dialog can only be one this page shows.
        ShadowDialog.reset();
        Activity page = openShopHome();
        // The invitation dialog appears after the page opens, so the test waits for any dialog.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("你的同事【张三】邀请你加入\n『示例商贸有限公司』，是否同意？",
                ((TextView) window.findViewById(R.id.tv_info)).getText().toString());
        // Accepting must start home and leave the saved user marked as staff.
        window.findViewById(R.id.sure).performClick();

        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(page).getComponent().getClassName());
        assertTrue(UserManager.getInstance().getIsStaff());
    }
}
