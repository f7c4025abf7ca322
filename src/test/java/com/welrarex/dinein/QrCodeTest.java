/*
 * Feeds scanned codes to the QR loading screen through the QrCode extra. A table code makes the
 * screen look up the table's dishes through the order service and stay open. Any other text is
 * handed to the web view screen as its url, and the loading screen finishes. scanned launches the
 * screen and settles pending work before returning it.
 */
package com.welrarex.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.choice.QrCodeLoadingActivity;
import com.welrarex.mall.Screens;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: a scanned merchant code - a table's code is checked; any other code opens as a web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    /**
     * Settling after the launch lets the lookup or redirect triggered by the code run before the
     * caller inspects the screen.
     */
    static Activity scanned(String code) {
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), QrCodeLoadingActivity.class).putExtra("QrCode", code));
        Screens.settle();
        return a;
    }

    @Test
    public void tableCodeIsCheckedOtherCodesOpenAsPages() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Activity table = scanned("HF-S01-A01");
        // The stub server records each request as host and path, so the table code is recognised
        // by the getAddGoodsDetails request appearing.
        assertTrue(s.calls.contains("orderappif.vendor.example/v2/order/getAddGoodsDetails"));
        assertFalse(table.isFinishing());
        AppRun.show(table, null, "qr-loading");

        // A code outside the table format is passed unchanged as the page url.
        Activity other = scanned("https://example.org/promo");
        Intent page = AppRun.nextStarted(other);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/promo", page.getStringExtra("url"));
        assertTrue(other.isFinishing());
    }
}
