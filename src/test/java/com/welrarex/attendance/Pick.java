package com.welrarex.attendance;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.view.wheel.WheelView;

import org.robolectric.shadows.ShadowDialog;

/** What a user does in the date picker and the wheel dialog of the attendance forms. */
final class Pick {

    /** Taps the field, keeps the date picker on today, then picks a row of the wheel dialog that follows. */
    static void todayAt(View field, int row) {
        field.performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn_submit).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_wheel_one) != null);
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        WheelView wheel = wheelDialog.findViewById(R.id.id_wheel_one);
        int step = wheel.getChildAt(0).getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, -step * row - 1, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, -step * row - 1, 0));
        wheelDialog.findViewById(R.id.tv_sure).performClick();
        AppRun.idleUntil(() -> !wheelDialog.isShowing());
    }

    private Pick() {
    }
}
