/*
 * Sends an improvement through the three-step create form and follows it into "my improvements"
 * and its detail page. sendSuggestion fills the problem and the idea on steps 0 and 1, picks a
 * committee on step 2's wheel by a scripted one-row drag, submits, and waits for the form to
 * finish with a success toast. The test then checks that the list entry awaits review and that the
 * detail page hides its submit bar.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveActivity;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sending an improvement: problem, idea, committee; it then waits for review in "my improvements". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateImprovementTest {

    /** Sends a suggestion to the first committee, through the three steps of the form. */
    static void sendSuggestion(String problem, String idea) {
        CreateImproveActivity form = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), CreateImproveActivity.class));
        // The steps are read only after rl_root becomes visible, since the fragments' views must
        // exist before the fields are filled.
        AppRun.idleUntil(() -> form.findViewById(R.id.rl_root).getVisibility() == View.VISIBLE);
        // The fragment manager's list gives the steps in order 0, 1, 2, and every later lookup
        // relies on that order.
        List<Fragment> steps = form.getSupportFragmentManager().getFragments();
        ((EditText) steps.get(0).getView().findViewById(R.id.et_improve_import)).setText(problem);
        // btn_right moves on to the next step; the idea step's field reuses the id
        // et_improve_import.
        steps.get(0).getView().findViewById(R.id.btn_right).performClick();
        ((EditText) steps.get(1).getView().findViewById(R.id.et_improve_import)).setText(idea);
        steps.get(1).getView().findViewById(R.id.btn_right).performClick();
        // Step 2 becomes visible only after the step change settles, so the test waits before
        // touching it.
        AppRun.idleUntil(() -> steps.get(2).isVisible());

        steps.get(2).getView().findViewById(R.id.fl_select_committee).performClick();
        Dialog committees = ShadowDialog.getLatestDialog();
        View wheel = committees.findViewById(R.id.id_wheel_one);
        // The height of the first wheel row is used as the drag distance, so the wheel moves by
        // exactly one row before the choice is confirmed.
        float row = ((android.view.ViewGroup) wheel).getChildAt(0).getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the down time t, with event times 10 ms apart, so the wheel
        // handles them as one upward drag of row pixels.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 - row, 0));
        committees.findViewById(R.id.tv_sure).performClick();
        assertEquals("运营改进委员会", ((TextView) steps.get(2).getView().findViewById(R.id.tv_user_select_committee_name)).getText().toString());
        AppRun.show(form, null, "improve-create");
        steps.get(2).getView().findViewById(R.id.btn_right).performClick();
        // The form finishes only after the submit succeeds, so waiting on isFinishing comes before
        // the toast check.
        AppRun.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentSuggestionWaitsForReview() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        sendSuggestion("收银台排队太长", "高峰期增开一个收银台");

        MyImprovementActivity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyImprovementActivity.class));
        RecyclerView list = mine.findViewById(R.id.myimp_rcy);
        AppRun.idleUntil(() -> AppRun.texts(list).contains("收银台排队太长"));
        AppRun.show(mine, null, "improve-mine");
        assertTrue(AppRun.texts(list).containsAll(List.of("待审核", "运营改进委员会", "高峰期增开一个收银台")));
        // Waits until the list has finished laying out, so child 0 exists before it is tapped.
        AppRun.idleUntil(() -> !list.isLayoutRequested());
        list.getChildAt(0).findViewById(R.id.listitem).performClick();
        MyImprovementDetailActivity detail = AppRun.launch(AppRun.nextStarted(mine));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("高峰期增开一个收银台"));
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("建议", "张三", "收银台排队太长")));
        // The detail of a suggestion waiting for review hides bottomSubmit.
        assertEquals(View.GONE, detail.findViewById(R.id.bottomSubmit).getVisibility());
    }
}
