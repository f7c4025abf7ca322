/*
 * Opens the address book page (page type 3) as staff and taps a colleague by name. The started
 * intent must target the shared web-view screen, whose title shows that name and whose WebView's
 * last loaded URL is the staff detail route for id 1002. Write permission is granted before
 * launch.
 */
package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: tapping a colleague opens the staff page of the web app for that uid, with the name as title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void colleagueOpensWebStaffPage() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommunicateActivity book = Robolectric.buildActivity(CommunicateActivity.class,
                new Intent().putExtra(CommunicateActivity.KEY_PAGE_TYPE, 3)).setup().get();
        Screen.tap(book, "王五");

        // nextStarted returns the intent the book started on the tap, so the web screen is
        // launched with exactly those extras.
        Intent page = AppRun.nextStarted(book);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        CommonWebViewActivity web = AppRun.launch(page);
        Screen.text(web, "王五");
        WebView view = web.findViewById(R.id.webview);
        // The shadow records the last URL loaded, so this checks the whole address, including the
        // id query.
        assertEquals("https://gds.vendor.example/operation-ap/#/staffDetail?id=1002", shadowOf(view).getLastLoadedUrl());
        AppRun.show(web, null, "staff-page");
    }
}
