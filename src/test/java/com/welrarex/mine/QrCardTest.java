/*
 * Opens the scanner screen as the staff user, taps its my-info button and launches the card screen
 * that starts. It then checks the title, the nickname and the text read back from the QR image,
 * which must be a JSON object with type 1 and the user's number 1001.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.machine.activity.MachineQrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: "my QR code" from the scanner shows a card whose code carries the user's number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCardTest {

    @Test
    public void myCardCodeCarriesMyUid() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Activity scanner = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MachineQrCodeActivity.class));
        scanner.findViewById(R.id.iv_my_info).performClick();
        Activity card = AppRun.launch(AppRun.nextStarted(scanner));
        AppRun.show(card, null, "my-qr-card");

        assertEquals("我的二维码", MineRun.text(card, R.id.tv_title));
        assertEquals("张三", MineRun.text(card, R.id.tv_nickname));
        // The code is read back from the image as text, so the payload is compared exactly,
        // including key order.
        assertEquals("{\"type\":1,\"number\":1001}", AppRun.qrText((ImageView) card.findViewById(R.id.iv_qr_code)));
    }
}
