/*
 * Drives a staff member's own go-out flow on one screen. The test fills the form with a 09:00 to
 * 11:00 slot today, a reason and a photo, and submits it. It then switches to the history tab,
 * opens the new request and withdraws it. Setup empties the go-out store, so this request is the
 * only one listed.
 */
package com.welrarex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.outmodule.OutModuleDetailActivity;
import com.welrarex.activity.outmodule.OutModuleManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/** Going out: the request form (with a photo), my requests, one request's detail and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoOutTest {

    @Before
    public void signIn() {
        AppRun.server().store.remove("goOuts");
        AppRun.signIn(AppRun.STAFF);
    }

    @Test
    public void applyThenSeeHistoryDetailAndWithdraw() throws Exception {
        OutModuleManagementActivity activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), OutModuleManagementActivity.class));
        // On this form the wheel rows pick hours: rows 9 and 11 give a 2.0 hour span, which is
        // checked next.
        Pick.todayAt(activity.findViewById(R.id.time_choose_value), 9);
        Pick.todayAt(activity.findViewById(R.id.time_choose_end_value), 11);
        assertEquals("2.0小时", ((TextView) activity.findViewById(R.id.day_choose_end_value)).getText().toString());
        ((EditText) activity.findViewById(R.id.reason_edittext)).setText("去银行办业务");
        // Adds a generated blue image through the picker; Pick.bluePhoto returns once the list
        // shows it.
        Pick.bluePhoto(activity, activity.findViewById(R.id.updateimagercy));
        AppRun.show(activity, null, "go-out-form");
        activity.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(() -> "提交外出成功".equals(ShadowToast.getTextOfLatestToast()));

        // right_tab switches to the history page of the same activity.
        activity.findViewById(R.id.right_tab).performClick();
        RecyclerView history = activity.findViewById(R.id.historylist);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        AppRun.idleUntil(() -> history.getAdapter() != null);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Exactly one item, bound and laid out as one child.
        AppRun.idleUntil(() -> history.getAdapter().getItemCount() == 1 && history.getChildCount() == 1);
        String today = LocalDate.now().toString();
        // The start time shows as today's date with hours and minutes, e.g. 开始时间:<today> 09:00.
        assertTrue(AppRun.texts(history).toString(), AppRun.texts(history).contains("开始时间:" + today + " 09:00"));
        AppRun.show(activity, null, "go-out-history");

        history.getChildAt(0).performClick();
        OutModuleDetailActivity detail = AppRun.launch(AppRun.nextStarted(activity));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("待审批"));
        // The photo loads after the texts; the wait holds until its centre pixel is the blue one.
        AppRun.idleUntil(() -> Pick.showsBluePhoto(detail.findViewById(R.id.updateimagercy)));
        List<String> texts = AppRun.texts(detail.getWindow().getDecorView());
        // The detail shows the duration as 2小时, not 2.0, and offers the withdraw action while the
        // request is pending.
        assertTrue(texts.toString(), texts.contains("2小时") && texts.contains("去银行办业务") && texts.contains("撤销"));
        detail.findViewById(R.id.other_sub).performClick();
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("已撤销"));
        AppRun.show(detail, null, "go-out-withdrawn");
        // List.contains matches whole strings, so the 已撤销 status does not count; the bare withdraw
        // label must be gone.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).toString(),
                !AppRun.texts(detail.getWindow().getDecorView()).contains("撤销"));
    }
}
