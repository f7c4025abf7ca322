/*
 * Opens the staff profile from the avatar on the mine tab, then checks its header, banner and menu
 * before following a menu row to leave management.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job: the avatar on the "me" tab opens the staff profile: header, banner and the staff menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffProfileTest {

    @Test
    public void avatarOpensStaffMenuWhoseLeaveEntryOpensLeaveManagement() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        HomeMainActivity home = MineRun.homeOnMineTab();
        MineRun.mineTab(home).findViewById(R.id.head).performClick();
        Activity profile = AppRun.launch(AppRun.nextStarted(home));
        // The menu adapter and the banner both fill in after loading, so both must be ready before
        // the screenshot and the assertions.
        AppRun.idleUntil(() -> ((RecyclerView) profile.findViewById(R.id.mineRcy)).getAdapter() != null
                && profile.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        AppRun.show(profile, null, "staff-profile");
        // The laid-out list is kept so its child rows can be clicked below.
        RecyclerView menu = MineRun.laidOut(profile, R.id.mineRcy);

        assertEquals("张三", MineRun.text(profile, R.id.name));
        assertTrue(MineRun.shows(profile, "员工信息"));
        // The STAFF account is expected to get exactly three menu rows.
        assertEquals(3, menu.getAdapter().getItemCount());
        assertTrue(MineRun.shows(profile, "请假管理"));

        // Child index 1 is the second laid-out row; the assertion below proves it opens leave
        // management.
        menu.getChildAt(1).performClick();
        Intent leave = AppRun.nextStarted(profile);
        assertEquals(LeaveManagementActivity.class.getName(), leave.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the expected company id of 0.
        assertEquals(0, leave.getIntExtra("companyId", -1));
    }
}
