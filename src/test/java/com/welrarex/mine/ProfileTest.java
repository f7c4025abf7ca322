/*
 * Registers a fresh user with MineRun.newUser, signs in, and fills PersonalProFileActivity:
 * nickname, then sex, birthday, area and education through popup windows, before saving and
 * reaching the home screen. pick taps a row and confirms the warning popup that the profile shows
 * first. wheel sets an item on the newest popup's WheelView and presses its confirm button. Both
 * helpers find popups through the latest popup window, so each must run right after the popup it
 * expects has opened. The saved user record is then read back from the users store.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.view.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: a user fresh from registration completes the profile (nickname, sex, birthday, area, education), then home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void newUserCompletesProfileAndGoesHome() {
        StubServer s = AppRun.server();
        AppRun.signIn(MineRun.newUser(s, 5999, "13600000077"));
        Activity profile = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalProFileActivity.class));
        // The area list request must be made before the area picker can be used, so the test waits
        // for that call and then settles.
        AppRun.idleUntil(() -> s.calls.contains("hy.vendor.example/onway/AppCom/get_area_select"));
        MineRun.settle();

        profile.findViewById(R.id.head_right).performClick();
        // Saving with no nickname is refused with a toast, and the test carries on from the same
        // screen.
        assertEquals("必须填写昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.personal_name_edit)).setText("小明");
        pick(profile, R.id.sex_select_ly, R.id.public_dialog_red);
        // Item 1 of the sex wheel is the choice the final check expects to be saved as sex 2.
        wheel(R.id.wheel_view_dialog_wheel, 1, R.id.wheel_view_dialog_sure);
        pick(profile, R.id.birthday_select_ly, R.id.public_dialog_red);
        // Year item 20 is picked; the final check only needs a birthday above zero.
        wheel(R.id.id_wheel_year, 20, R.id.tv_sure);
        MineRun.settle();
        profile.findViewById(R.id.address_select_ly).performClick();
        // Province item 1 gives the area text checked below, both on screen and in the saved
        // record.
        wheel(R.id.id_wheel_provinces, 1, R.id.tv_sure);
        MineRun.settle();
        profile.findViewById(R.id.education_select_ly).performClick();
        wheel(R.id.wheel_view_dialog_wheel, 2, R.id.wheel_view_dialog_sure);
        MineRun.settle();
        AppRun.show(profile, null, "profile-filled");
        assertEquals("浙江省 杭州市 西湖区", MineRun.text(profile, R.id.personal_address_tv));
        assertEquals("本科", MineRun.text(profile, R.id.personal_education_tv));

        profile.findViewById(R.id.head_right).performClick();
        assertEquals(HomeMainActivity.class.getName(), AppRun.nextStarted(profile).getComponent().getClassName());
        // The users store is copied into a list of JsonObject so MineRun.record can search it by
        // uid.
        JsonObject saved = MineRun.record(new java.util.ArrayList<>((java.util.List) s.stored("users")), "uid", "5999");
        assertEquals("小明", saved.get("nickname").getAsString());
        assertEquals(2, saved.get("sex").getAsInt());
        assertEquals("浙江省 杭州市 西湖区", saved.get("address").getAsString());
        assertTrue(saved.get("birthday").getAsLong() > 0);
    }

    /** Taps a row and confirms the one-time warning the profile shows first. */
    private static void pick(Activity profile, int row, int confirm) {
        MineRun.settle();
        profile.findViewById(row).performClick();
        // The confirm button is looked up in the latest popup, which is the warning opened by the
        // row tap.
        latestPopup().getContentView().findViewById(confirm).performClick();
    }

    private static void wheel(int wheel, int item, int sure) {
        View content = latestPopup().getContentView();
        ((WheelView) content.findViewById(wheel)).setCurrentItem(item);
        content.findViewById(sure).performClick();
        // assertNull fails with the message when the popup is still showing after its confirm
        // button was pressed.
        assertNull(latestPopup().isShowing() ? "popup still open" : null);
    }

    private static PopupWindow latestPopup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }
}
