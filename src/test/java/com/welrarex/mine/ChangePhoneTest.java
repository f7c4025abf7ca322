/*
 * Exercises changing the bound phone of the account with uid 1002, which is signed in with its old
 * number and has its password saved on the device. A wrong password gives an error toast and
 * starts nothing. The saved password moves on to the confirm screen. There, the code sent by SMS,
 * read back from the server's sms store, completes the change on both the server record and the
 * local user. The finally block puts the old number back on the seed record.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.change.view.ChangPhoneNumConfirmActivity;
import com.welrarex.activity.home.setting.SettingActivity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: change the bound phone: login password checked on the phone, then an SMS code to the new number. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePhoneTest {

    private static final String OLD = "13800000003";
    private static final String NEW = "13700000009";

    @Test
    public void passwordThenSmsCodeMovesAccountToNewNumber() {
        StubServer s = AppRun.server();
        // The seed record is held as an object, and the test expects the server's change to show
        // up on it; the assertion and the restore in finally both use it.
        JsonObject account = MineRun.record(s.seed("users"), "uid", "1002");
        try {
            AppRun.signIn(OLD);
            // What a password login leaves on the phone.
            SaveInforUtils.saveNumPass(RuntimeEnvironment.getApplication(), OLD, "staff456");
            Activity settings = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
            settings.findViewById(R.id.setting_update_phone_btn).performClick();
            Activity check = AppRun.launch(AppRun.nextStarted(settings));
            // The check screen shows the old number with its middle four digits masked.
            assertEquals("138****0003", MineRun.text(check, R.id.change_phone_tv));

            ((EditText) check.findViewById(R.id.edit_change)).setText("staff999");
            check.findViewById(R.id.change_next_btn).performClick();
            // A password other than the saved one gives the error toast and must start no screen.
            // peek leaves the start queue untouched.
            assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
            assertNull(org.robolectric.Shadows.shadowOf(check).peekNextStartedActivity());

            ((EditText) check.findViewById(R.id.edit_change)).setText("staff456");
            check.findViewById(R.id.change_next_btn).performClick();
            Intent next = AppRun.nextStarted(check);
            assertEquals(ChangPhoneNumConfirmActivity.class.getName(), next.getComponent().getClassName());
            Activity confirm = AppRun.launch(next);
            ((EditText) confirm.findViewById(R.id.edit_new_phone)).setText(NEW);
            confirm.findViewById(R.id.change_get_code_tv).performClick();
            // The button turns into a countdown after the code request, and only then is the sms
            // store read.
            AppRun.idleUntil(() -> MineRun.text(confirm, R.id.change_get_code_tv).endsWith("秒后重发"));
            // Takes the latest SMS entry as text. Everything after its first colon is typed in as
            // the code.
            String sent = s.stored("sms").get(s.stored("sms").size() - 1).toString();
            ((EditText) confirm.findViewById(R.id.edit_code)).setText(sent.substring(sent.indexOf(':') + 1));
            confirm.findViewById(R.id.change_next_btn).performClick();
            AppRun.idleUntil(confirm::isFinishing);
            AppRun.show(confirm, null, "change-phone");

            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(NEW, account.get("mobile").getAsString());
            assertEquals(NEW, UserManager.getInstance().getUser().getMobile());
        } finally {
            // Restores the old number whether or not the assertions passed, so later tests find
            // the seed record as before.
            account.addProperty("mobile", OLD);
        }
    }
}
