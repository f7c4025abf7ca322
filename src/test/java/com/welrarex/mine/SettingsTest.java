/*
 * Drives the settings screen reached from the mine tab, and then a privacy screen, against the
 * StubServer from AppRun.server(). The tests check that screen against the server's recorded calls
 * and its session map. The first test walks the update dialog and then the log-out confirm. The
 * second checks that a privacy checkbox is sent when the screen is torn down and read back when it
 * is built again.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.setting.PrivacySettingActivity;
import com.welrarex.model.community.User;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: settings from the "me" tab: the update check, and logging out back to the sign-in hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void updateCheckOffersNewVersionAndLogoutReturnsToSignIn() {
        // The server handle is kept so the session table can be inspected after log-out.
        StubServer s = AppRun.server();
        User user = AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = MineRun.homeOnMineTab();
        MineRun.mineTab(home).findViewById(R.id.mysetting).performClick();
        // Clicking the settings row only records a start intent on home; AppRun.launch then builds
        // the settings activity from that intent.
        Activity settings = AppRun.launch(AppRun.nextStarted(home));
        // The shown phone number is masked, and the expected text belongs to the STAFF account.
        assertEquals("138****0001", MineRun.text(settings, R.id.setting_phone_tv));

        settings.findViewById(R.id.setting_update).performClick();
        // The update dialog appears only after the check answers, so the wait polls for a showing
        // dialog instead of reading it at once.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        AppRun.show(settings, update, "settings-update");
        // The offered version must be found somewhere among the dialog's texts.
        assertTrue(AppRun.texts(update.getWindow().getDecorView()).contains("2.0.0"));
        // Closed so it does not stay over the settings screen while the exit button is pressed.
        update.dismiss();

        MineRun.settle();
        settings.findViewById(R.id.setting_exit_btn).performClick();
        // The exit button opens a confirm dialog, and the log-out only runs from its affirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option_tv_affirm).performClick();
        // The sign-in screen is started from home, not from settings, so the intent is read off
        // home.
        Intent next = AppRun.nextStarted(home);
        assertEquals(NewRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("the session ends on the server", s.sessions.containsKey(user.getToken()));
    }

    @Test
    public void privacyChoiceIsSavedOnLeavingAndShownNextTime() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        // The same intent is reused for both launches so the second screen starts exactly like the
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class);
        ActivityController<PrivacySettingActivity> first = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup();
        // Waits for the get-privacy request in the server's call log before reading the checkbox,
        // which starts unchecked for the CUSTOMER account.
        AppRun.idleUntil(() -> s.calls.contains("newsns.vendor.example/api/v2/user/get/privacy"));
        MineRun.settle();
        assertFalse(((CheckBox) first.get().findViewById(R.id.idcard_select)).isChecked());
        ((CheckBox) first.get().findViewById(R.id.idcard_select)).setChecked(true);
        // The set-privacy request is only expected after pause, stop and destroy, so the wait
        // proves the choice is sent on leaving.
        first.pause().stop().destroy();
        AppRun.idleUntil(() -> s.calls.contains("newsns.vendor.example/api/v2/user/set/privacy"));

        // A fresh activity must load the saved choice from the server: the wait ends only once
        // idcard_select comes back checked, while phone_select stays unchecked.
        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
        AppRun.idleUntil(() -> ((CheckBox) again.findViewById(R.id.idcard_select)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.phone_select)).isChecked());
    }
}
