/*
 * Opens the remaining-leave screen from the leave screen's header button and checks the staff
 * account's seeded balances. Only the two limited leave types are listed, with this year's figures
 * first and last year's after tapping its toggle. Setup empties the leave store, so nothing counts
 * as used.
 */
package com.welrarex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.attendance.AttendanceCheckListActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Remaining leave: the limited leave types with this year's and last year's balance. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveBalanceTest {

    @Before
    public void signIn() {
        AppRun.server().store.remove("leaves");
        AppRun.signIn(AppRun.STAFF);
    }

    @Test
    public void remainingLeaveFromTheLeaveScreen() {
        LeaveManagementActivity leave = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LeaveManagementActivity.class));
        leave.findViewById(R.id.head_right).performClick();
        // The header button starts the balance screen; its intent is captured and launched.
        AttendanceCheckListActivity balance = AppRun.launch(AppRun.nextStarted(leave));
        RecyclerView list = balance.findViewById(R.id.checklistrcy);
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        AppRun.show(balance, null, "leave-balance");
        // Seed quotas of staff 1001: annual 5 this year and 3 last year, time off 1.5; sick and personal leave have no limit.
        List<String> texts = AppRun.texts(list);
        // Two items: sick and personal leave, which have no limit, are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("年假") && texts.contains("剩余5.0天(已使用0.0天)")
                && texts.contains("调休") && texts.contains("剩余1.5天(已使用0.0天)"));
        balance.findViewById(R.id.lastYear).performClick();
        // After the toggle, the annual leave row shows last year's 3.0 days instead of this year's
        // 5.0.
        AppRun.idleUntil(() -> AppRun.texts(list).contains("剩余3.0天(已使用0.0天)"));
    }
}
