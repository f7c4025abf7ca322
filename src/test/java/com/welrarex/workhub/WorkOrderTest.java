/*
 * Covers work orders: filing a bug through the release form, including its two validation toasts,
 * and acting on existing orders in the detail screen. openOrders signs in and waits for the
 * handled tab to have rows, so both tests start from loaded lists. The form's result is handed
 * back to the main screen with receiveResult, since the started form does not return to its caller
 * on its own.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.work.main.WorkMainActivity;
import com.welrarex.activity.work.releasework.ReleaseWorkActivity;
import com.welrarex.activity.work.workdetail.WorkDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work orders: a new bug report lands in the open-bugs tab; a handled one is rated, a rejected need sent again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkOrderTest {

    static WorkMainActivity openOrders() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        WorkMainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WorkMainActivity.class));
        RecyclerView handled = main.findViewById(R.id.fragment_processed_bug_rx);
        // The handled tab must be loaded because the second test taps its first row.
        AppRun.idleUntil(() -> handled.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void reportedBugShowsInOpenBugs() {
        WorkMainActivity main = openOrders();
        main.findViewById(R.id.head_right).performClick();
        Intent next = AppRun.nextStarted(main);
        ReleaseWorkActivity form = AppRun.launch(next);
        // Submitting before a product is picked must stop at the choose-product toast.
        form.findViewById(R.id.head_right).performClick();
        assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.fl_select_product).performClick();
        Dialog products = ShadowDialog.getLatestDialog();
        RecyclerView list = products.findViewById(R.id.rlv_addr_content);
        // The product dialog loads two entries from the server; the second one is chosen.
        AppRun.idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.et_user_issue)).setText("收银机无法打印小票");
        ((EditText) form.findViewById(R.id.et_user_needs)).setText("打印时提示缺纸，实际有纸");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("1380000");
        // A seven-digit number is rejected as a phone number before the valid eleven-digit one is
        // entered.
        form.findViewById(R.id.head_right).performClick();
        assertEquals("请输入正确手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13800000001");
        AppRun.show(form, null, "work-release");
        form.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(form::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // Passes the form's own result code and intent to the main screen, which is expected to
        // refresh the open tab from them.
        shadowOf(main).receiveResult(next, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView open = main.findViewById(R.id.fragment_untreated_bug_rx);
        AppRun.idleUntil(() -> AppRun.texts(open).contains("收银机无法打印小票"));
        AppRun.show(main, null, "work-orders");
        assertTrue(AppRun.texts(open).containsAll(java.util.List.of("问题反馈", "待接单")));
    }

    @Test
    public void handledBugIsRatedAndRejectedNeedSentAgain() {
        WorkMainActivity main = openOrders();
        RecyclerView handled = main.findViewById(R.id.fragment_processed_bug_rx);
        // Row 0 of the handled tab is the order whose text the detail below waits for.
        DoMainTest.tap(handled, 0);
        WorkDetailActivity detail = AppRun.launch(AppRun.nextStarted(main));
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("打卡页定位偶尔失败"));
        AppRun.show(detail, null, "work-detail");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("待评价", "路上App", "中")));
        detail.findViewById(R.id.submit).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Choosing solved and submitting the rating closes the detail with result_status
        // evalu_success_bug.
        rating.findViewById(R.id.work_solved).performClick();
        rating.findViewById(R.id.submit).performClick();
        AppRun.idleUntil(detail::isFinishing);
        assertEquals("evalu_success_bug", shadowOf(detail).getResultIntent().getStringExtra("result_status"));

        // Order 902 with type 1 is opened directly as a rejected need; its submit sends it again.
        WorkDetailActivity need = AppRun.launch(new Intent(main, WorkDetailActivity.class).putExtra("id", 902).putExtra("type", 1));
        AppRun.idleUntil(() -> AppRun.texts(need.getWindow().getDecorView()).contains("重新提交"));
        assertTrue(AppRun.texts(need.getWindow().getDecorView()).contains("已有附件功能，请在请假页底部添加"));
        need.findViewById(R.id.submit).performClick();
        AppRun.idleUntil(need::isFinishing);
        assertEquals("重新提交成功", ShadowToast.getTextOfLatestToast());
    }
}
