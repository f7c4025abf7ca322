/*
 * Tests ImpSubmitActivity, the feedback screen for a single app page described by the extras that
 * onLeavePage sets. The first test shows that a text alone is refused until a star score is set.
 * It sets stars with a touch, submits, and reopens the same page to find the feedback in its
 * history and a nonzero score. The second test checks the store label the screen shows once its
 * data loads.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.impsubmit.ImpSubmitActivity;
import com.welrarex.view.StarBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Feedback on one page: stars and a text; the page then shows its score and the feedback in its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFeedbackTest {

    /**
     * Every launch here uses the same extras, so the second launch looks up the same page and
     * shows the feedback sent by the first.
     */
    static Intent onLeavePage() {
        return new Intent(RuntimeEnvironment.getApplication(), ImpSubmitActivity.class).putExtra("fromAdd", true)
                .putExtra("title", "请假").putExtra("activity_name", "com.welrarex.activity.attendance.LeaveManagementActivity")
                .putExtra("did", "device-1").putExtra("code", "improve-app").putExtra("categoryText", "考勤");
    }

    @Test
    public void pageFeedbackShowsInThePageHistory() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ImpSubmitActivity page = AppRun.launch(onLeavePage());
        ((EditText) page.findViewById(R.id.problem_edit)).setText("请假类型太多不好找");
        // Submitting with text but no stars gives the score-required toast and sends nothing.
        page.findViewById(R.id.subText).performClick();
        assertEquals("请填写评分", ShadowToast.getTextOfLatestToast());
        StarBar stars = page.findViewById(R.id.starBarCheck);
        // The touch point is computed from the measured width; at zero width both events would
        // land at x 0.
        AppRun.idleUntil(() -> stars.getMeasuredWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at 70% of the bar's width and y 5, 10 ms apart, pick the score.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getMeasuredWidth() * 0.7f, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, stars.getMeasuredWidth() * 0.7f, 5, 0));
        AppRun.show(page, null, "page-feedback");
        page.findViewById(R.id.subText).performClick();
        // A finishing activity is taken as the sign that the submission was accepted.
        AppRun.idleUntil(page::isFinishing);

        ImpSubmitActivity again = AppRun.launch(onLeavePage());
        AppRun.idleUntil(() -> AppRun.texts(again.findViewById(R.id.history_rcy)).contains("请假类型太多不好找"));
        // On the reopened screen the score is read from starBar, not from starBarCheck, which took
        // the input above.
        AppRun.idleUntil(() -> ((StarBar) again.findViewById(R.id.starBar)).getStarMark() > 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history).getVisibility());
    }

    @Test
    public void pageScoreShowsTheStoreWithoutAMissingBrand() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ImpSubmitActivity page = AppRun.launch(onLeavePage());
        TextView location = page.findViewById(R.id.kds_location);
        AppRun.idleUntil(() -> location.getVisibility() == View.VISIBLE);
        // The exact match means the label holds the store name with nothing before or after it.
        assertEquals("一号门店", location.getText().toString());
    }
}
