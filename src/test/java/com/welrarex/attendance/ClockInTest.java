/*
 * Drives the attendance screen with an injected location fix. At 50 m north of the shop's point
 * the punch is accepted in range. At 2 km the same button opens the field punch screen, and that
 * screen checks its remark before anything is sent. Setup clears the punch, leave and going-out
 * records from the server store and signs in the staff account; teardown removes the injected fix.
 * Every check reads the window's texts as gathered by screen().
 */
package com.welrarex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.OutAttendanceWithOutMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Clock-in: punching inside the shop's range, and a field punch (with its remark) outside it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockInTest {

    @Before
    public void signIn() {
        // Each test starts with no punches, so the screen opens on the clock-in step that open()
        // waits for.
        AppRun.server().store.remove("punches");
        // Approved leave or going out of other tests would mark today's punches.
        AppRun.server().store.remove("leaves");
        AppRun.server().store.remove("goOuts");
        AppRun.signIn(AppRun.STAFF);
    }

    @After
    public void noFix() {
        // Clears the injected fix so another test starts without one; the remark test relies on
        // having no fix.
        AMapLocationClient.setLocationForTests(null);
    }

    /** A fix this many metres north of the shop's attendance point (seed rule 3). */
    private static void standNorthOfShop(int metres) {
        AMapLocation fix = new AMapLocation("lbs");
        // One degree of latitude is taken as 111 000 m: 50 m adds about 0.00045°, giving 39.90915,
        // and 2000 m adds about 0.018°, giving about 39.9267.
        fix.setLatitude(39.9087 + metres / 111_000.0);
        fix.setLongitude(116.3975);
        // The address carries the distance, so the checks can tell which fix a screen is showing,
        // e.g. the one ending in 50米.
        fix.setAddress("北京市东城区一号店附近" + metres + "米");
        AMapLocationClient.setLocationForTests(fix);
    }

    private static List<String> screen(android.app.Activity activity) {
        // List.contains on this list compares whole strings, so a label must match a view's text
        // exactly.
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    private AttendanceActivity open() {
        AttendanceActivity activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class));
        // Waits for the clock-in label, which appears once the screen has loaded today's state.
        AppRun.idleUntil(() -> screen(activity).contains("上班打卡"));
        return activity;
    }

    @Test
    public void clockInAtTheShopThenClockOutAsFieldPunch() {
        standNorthOfShop(50);
        AttendanceActivity activity = open();
        // The list of screen texts is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(screen(activity).toString(), screen(activity).contains("已进入考勤范围"));
        activity.findViewById(R.id.att_time).performClick();
        // After a punch in range, the same button moves on to clock-out.
        AppRun.idleUntil(() -> screen(activity).contains("下班打卡"));
        assertEquals("打卡成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity).toString(), screen(activity).contains("北京市东城区一号店附近50米"));
        AppRun.show(activity, null, "clock-in");

        // Two kilometres away the round button leads to the field punch.
        standNorthOfShop(2000);
        // Refresh reads the location again, now 2 km away.
        activity.findViewById(R.id.refresh).performClick();
        AppRun.idleUntil(() -> screen(activity).contains("当前不在考勤范围内"));
        activity.findViewById(R.id.att_time).performClick();
        // Out of range, the button starts the field punch screen instead of punching.
        Intent next = AppRun.nextStarted(activity);
        assertEquals(OutAttendanceWithOutMapActivity.class.getName(), next.getComponent().getClassName());
        OutAttendanceWithOutMapActivity field = AppRun.launch(next);
        assertTrue(screen(field).toString(), screen(field).contains("北京市东城区一号店附近2000米"));
        ((EditText) field.findViewById(R.id.remarkEt)).setText("在客户处");
        AppRun.show(field, null, "field-punch");
        field.findViewById(R.id.other_sub).performClick();
        AppRun.idleUntil(() -> "外勤打卡成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The field screen closes itself after a successful send.
        AppRun.idleUntil(field::isFinishing);

        activity.findViewById(R.id.refresh).performClick();
        AppRun.idleUntil(() -> screen(activity).contains("今日打卡已完成"));
        AppRun.show(activity, null, "clock-done");
        assertTrue(screen(activity).toString(), screen(activity).contains("外勤") && screen(activity).contains("北京市东城区一号店附近2000米"));
        // With both punches done, the punch button is no longer shown.
        assertFalse(activity.findViewById(R.id.att_time).isShown());
    }

    @Test
    public void fieldPunchWithoutTheRequiredRemarkIsNotSent() {
        // No fix is injected in this test, so the screen reports being out of range.
        AttendanceActivity activity = open();
        assertTrue(screen(activity).toString(), screen(activity).contains("当前不在考勤范围内"));
        activity.findViewById(R.id.att_time).performClick();
        OutAttendanceWithOutMapActivity field = AppRun.launch(AppRun.nextStarted(activity));
        // Server call count before submitting; the same count afterwards shows the missing remark
        // stopped the request.
        int calls = AppRun.server().calls.size();
        field.findViewById(R.id.other_sub).performClick();
        AppRun.idleUntil(() -> "外出备注为必填".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(calls, AppRun.server().calls.size());
        // The field screen stays open so the remark can still be filled in.
        assertFalse(field.isFinishing());
    }
}
