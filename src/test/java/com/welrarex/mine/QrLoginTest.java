/*
 * Checks that a web page's login code can be confirmed by scanning it on the phone. webPageCode
 * puts a login record into the StubServer's webLogins store. scan feeds a scanner result for that
 * uuid into the home screen through AResultUtil and launches the QrCodeLoginActivity it starts.
 * The tests then read the same JsonObject they stored to see how the server changed its status.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.qrcodelogin.QrCodeLoginActivity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.AResultUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: a web page's login code, scanned from the home screen, is confirmed on the phone; a stale code is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrLoginTest {

    /** A login code that the web page opened on the stand-in, valid for the given time. */
    private static JsonObject webPageCode(StubServer s, String uuid, long validMillis) {
        JsonObject login = new JsonObject();
        login.addProperty("uuid", uuid);
        login.addProperty("status", "new");
        // expires is an absolute time in milliseconds; a negative validMillis such as -1000 makes
        // a code that expired one second ago.
        login.addProperty("expires", System.currentTimeMillis() + validMillis);
        s.stored("webLogins").add(login);
        return login;
    }

    private static Activity scan(String uuid) {
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        // The scanned text is JSON with a title and the uuid; the confirm screen later shows that
        // title with a suffix added.
        String code = "{\"title\":\"运营后台\",\"uuid\":\"" + uuid + "\"}";
        // dealActivityResult is given request code 1011 and RESULT_OK with the code in the result
        // extra, as if the scan had just returned it.
        AResultUtil.dealActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("result", code), home);
        Intent next = AppRun.nextStarted(home);
        assertEquals(QrCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.launch(next);
    }

    @Test
    public void scannedWebLoginIsConfirmed() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        JsonObject login = webPageCode(s, "web-1", 60000);
        Activity confirm = scan("web-1");
        AppRun.idleUntil(() -> confirm.findViewById(R.id.deal_space).getVisibility() == View.VISIBLE);
        AppRun.show(confirm, null, "qr-login");
        assertEquals("运营后台登录确认", MineRun.text(confirm, R.id.desc));
        // Only opening the confirm screen has been done so far, and that alone moves the record
        // from new to scanned.
        assertEquals("scanned", login.get("status").getAsString());

        confirm.findViewById(R.id.login).performClick();
        AppRun.idleUntil(confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("confirmed", login.get("status").getAsString());
        // Confirming marks the record confirmed and stores the staff user's uid, 1001.
        assertEquals("1001", login.get("uid").getAsString());
    }

    @Test
    public void expiredCodeShowsTheTimeoutPanel() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        JsonObject login = webPageCode(s, "web-2", -1000);
        Activity confirm = scan("web-2");
        // An expired code shows the timeout panel instead of the confirm area.
        AppRun.idleUntil(() -> confirm.findViewById(R.id.timeoutRl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, confirm.findViewById(R.id.deal_space).getVisibility());
        // The status stays new, so the expired code is never marked scanned.
        assertEquals("new", login.get("status").getAsString());
    }
}
