/*
 * Exercises the leave screen as the staff account, with an empty leave store. The first test fills
 * a sick-leave request for today's morning and afternoon with a reason and a photo, then finds it
 * in the history list and in its detail. The second checks refusals: a request with no type stops
 * before any server call, and a request overlapping an accepted one is refused by the server. Here
 * the wheel rows are half days: the detail's texts show that row 0 is the morning and row 1 the
 * afternoon.
 */
package com.welrarex.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.attendance.LeaveNewDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/** Leave: the form (type, half days, reason, a photo), the history list and one request's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveTest {

    @Before
    public void signIn() {
        AppRun.server().store.remove("leaves");
        AppRun.signIn(AppRun.STAFF);
    }

    private LeaveManagementActivity open() {
        LeaveManagementActivity activity = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), LeaveManagementActivity.class));
        // The screen counts as ready once its used-leave request appears among the server's
        // recorded calls.
        AppRun.idleUntil(() -> AppRun.server().calls.contains("gds.vendor.example/go/rlt/vacation/vct-used-list"));
        return activity;
    }

    private static void chooseType(LeaveManagementActivity activity, String name) {
        activity.findViewById(R.id.status_choose_value).performClick();
        // The type picker is the latest dialog; it is cast to the AppCompat AlertDialog to reach
        // its list.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> items = new java.util.ArrayList<>();
        // Collects each item's text so the type can be found by its name rather than its position.
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add(dialog.getListView().getAdapter().getItem(i).toString());
        }
        // Clicks the item at the named type's index; indexOf returns -1 when the name is not among
        // the items.
        dialog.getListView().performItemClick(null, items.indexOf(name), 0);
        AppRun.idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void requestLeaveThenSeeItInHistoryAndDetail() throws Exception {
        LeaveManagementActivity activity = open();
        chooseType(activity, "病假");
        Pick.todayAt(activity.findViewById(R.id.time_choose_value), 0);
        Pick.todayAt(activity.findViewById(R.id.time_choose_end_value), 1);
        TextView days = activity.findViewById(R.id.day_choose_end_value);
        // The day count is filled in after the end is picked, so the test waits until it has text.
        AppRun.idleUntil(() -> days.getText().length() > 0);
        // Morning to afternoon of the same day counts as 1.0 day.
        assertEquals("1.0天", days.getText().toString());
        ((EditText) activity.findViewById(R.id.reason_edittext)).setText("发烧看医生");
        Pick.bluePhoto(activity, activity.findViewById(R.id.updateimagercy));
        AppRun.show(activity, null, "leave-form");
        activity.findViewById(R.id.other_sub).performClick();
        AppRun.idleUntil(() -> "提交请假成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.right_tab).performClick();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        RecyclerView history = activity.findViewById(R.id.historylist);
        // The history page lists on pull-to-refresh after a new request.
        AppRun.idleUntil(() -> history.getAdapter() != null);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // One item, bound and laid out as one row.
        AppRun.idleUntil(() -> history.getAdapter().getItemCount() == 1 && history.getChildCount() == 1);
        String today = LocalDate.now().toString();
        assertTrue(AppRun.texts(history).toString(), AppRun.texts(history).contains("待审批"));
        AppRun.show(activity, null, "leave-history");

        history.getChildAt(0).performClick();
        LeaveNewDetailActivity detail = AppRun.launch(AppRun.nextStarted(activity));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("病假"));
        // The sick note's photo, from the file store.
        AppRun.idleUntil(() -> Pick.showsBluePhoto(detail.findViewById(R.id.updateimagercy)));
        List<String> texts = AppRun.texts(detail.getWindow().getDecorView());
        AppRun.show(detail, null, "leave-detail");
        // Start and end show as the date with 上午 (morning) and 下午 (afternoon), and the request is
        // still unhandled.
        assertTrue(texts.toString(), texts.contains(today + " 上午") && texts.contains(today + " 下午")
                && texts.contains("1.0天") && texts.contains("发烧看医生") && texts.contains("未处理") && texts.contains("张三"));
    }

    @Test
    public void leaveWithoutTypeOrOverlappingAnotherIsRefused() {
        LeaveManagementActivity activity = open();
        Pick.todayAt(activity.findViewById(R.id.time_choose_value), 0);
        // Both ends fall on today's morning, which gives half a day once a type is chosen.
        Pick.todayAt(activity.findViewById(R.id.time_choose_end_value), 0);
        int calls = AppRun.server().calls.size();
        activity.findViewById(R.id.other_sub).performClick();
        // Checked at once with no wait: the refusal toast comes from the click itself.
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        // The call count is unchanged, so no request reached the server.
        assertEquals(calls, AppRun.server().calls.size());

        chooseType(activity, "事假");
        TextView days = activity.findViewById(R.id.day_choose_end_value);
        // With a type chosen, the count shows 0.5 day for the single morning.
        AppRun.idleUntil(() -> "0.5天".equals(days.getText().toString()));
        activity.findViewById(R.id.other_sub).performClick();
        AppRun.idleUntil(() -> "提交请假成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same morning again, as sick leave from this morning to the afternoon.
        chooseType(activity, "病假");
        Pick.todayAt(activity.findViewById(R.id.time_choose_value), 0);
        Pick.todayAt(activity.findViewById(R.id.time_choose_end_value), 1);
        AppRun.idleUntil(() -> "1.0天".equals(days.getText().toString()));
        activity.findViewById(R.id.other_sub).performClick();
        // The server refuses the overlap with the morning accepted just before.
        AppRun.idleUntil(() -> "该时间段已有请假申请".equals(ShadowToast.getTextOfLatestToast()));
        // The form keeps the picked span after the refusal.
        assertEquals("1.0天", days.getText().toString());
    }
}
