/*
 * Proposes new wording for a passage of a document, takes it through two decisions on the detail
 * page, and checks it in both the sent and the received list. The send screen gets the document
 * id, passage index and range, original text and list code as extras, and ImpListActivity opened
 * with the same code lists the proposal. decide opens the approval screen from a chosen button,
 * sends a remark and waits for that screen to finish. The detail controller is then paused and
 * resumed, so the page shows the next stage.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.imp.DocSendImprovement;
import com.welrarex.activity.imp.ImpApprovalSubmit;
import com.welrarex.activity.imp.ImpDetailActivity;
import com.welrarex.activity.imp.ImpListActivity;
import com.welrarex.workhub.DoMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A new wording proposed for a passage of a document is voted on, adopted, and shows in both lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocProposalTest {

    /** Opens the approval remark screen from the detail button and sends it. */
    static void decide(ImpDetailActivity detail, int button, String remark) {
        // The button starts ImpApprovalSubmit, and launching that intent gives the remark screen.
        detail.findViewById(button).performClick();
        ImpApprovalSubmit submit = AppRun.launch(AppRun.nextStarted(detail));
        ((EditText) submit.findViewById(R.id.activity_update_group_notice_edt_content)).setText(remark);
        submit.findViewById(R.id.head_right).performClick();
        // Waiting on isFinishing makes sure the remark was sent before the caller resumes the
        // detail page.
        AppRun.idleUntil(submit::isFinishing);
    }

    @Test
    public void proposalIsVotedAndAdopted() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        // The code extra "doc-improve" is the key that the list screen is later opened with, which
        // is how the proposal shows up there.
        DocSendImprovement send = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), DocSendImprovement.class)
                .putExtra("id", 12).putExtra("idx", 3).putExtra("start", 5).putExtra("end", 9).putExtra("title", "员工手册")
                .putExtra("content", "每周一开例会").putExtra("code", "doc-improve").putExtra("docTitle", "员工手册 第三章"));
        ((EditText) send.findViewById(R.id.reason_edittext)).setText("每周一上午十点开例会");
        AppRun.show(send, null, "doc-proposal-send");
        send.findViewById(R.id.submit_text).performClick();
        AppRun.idleUntil(send::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ImpListActivity lists = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ImpListActivity.class)
                .putExtra("key", "doc-improve").putExtra("title", "文档改进"));
        // Fragment 0 holds the sent list and fragment 1 the received list; both use the id
        // rcy_send.
        RecyclerView sent = lists.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcy_send);
        AppRun.idleUntil(() -> AppRun.texts(sent).contains("审核中"));
        DoMainTest.tap(sent, 0);
        Intent open = AppRun.nextStarted(lists);
        // A controller is kept so that the detail page can be paused and resumed after each
        // decision.
        ActivityController<ImpDetailActivity> controller = Robolectric.buildActivity(ImpDetailActivity.class, open).setup();
        ImpDetailActivity detail = controller.get();
        // wy becomes visible once the detail has loaded at its first stage.
        AppRun.idleUntil(() -> detail.findViewById(R.id.wy).getVisibility() == View.VISIBLE);
        AppRun.show(detail, null, "doc-proposal-detail");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("每周一开例会", "每周一上午十点开例会")));

        decide(detail, R.id.sure_w, "表述更清楚");
        // Pausing and resuming makes the page show its new state, in which the zb section appears
        // and wy is gone.
        controller.pause().resume();
        AppRun.idleUntil(() -> detail.findViewById(R.id.zb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.wy).getVisibility());
        // The second decision, through the sure button, adopts the proposal; afterwards the status
        // reads adopted and the btrl row is hidden.
        decide(detail, R.id.sure, "采纳");
        controller.pause().resume();
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("已采纳"));
        assertEquals(View.GONE, detail.findViewById(R.id.btrl).getVisibility());
        // Both remarks appear in the approval history, each with the approval-opinion prefix.
        assertTrue(AppRun.texts(detail.findViewById(R.id.approval_rcy)).containsAll(List.of("[审批意见]表述更清楚", "[审批意见]采纳")));

        RecyclerView received = lists.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rcy_send);
        // The received list must show the proposal under the name of the signed-in staff member.
        AppRun.idleUntil(() -> AppRun.texts(received).contains("张三"));
    }
}
