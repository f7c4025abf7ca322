/*
 * Drives one proposal through three review roles. It sends the proposal with
 * CreateImprovementTest.sendSuggestion and reaches each role through asIdentity, which reopens the
 * ranking from ImprovementRankTest every time. The steps must run in this order: the head's card
 * shows the member's agreement only after the member has agreed. The secretary's pending list
 * shows the proposal only after the head has passed it. The secretary then scores it 4, picks an
 * executor through the department and staff pickers, and submits, after which
 * MyImprovementActivity shows the score.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.improvement.card.NewCardActivity;
import com.welrarex.activity.improvement.designatexecutor.DesignateExecutorActivity;
import com.welrarex.activity.improvement.improvementdetail.MyImprovementDetailActivity;
import com.welrarex.activity.improvement.main.ImprovementMainActivity;
import com.welrarex.activity.improvement.myimprovement.MyImprovementActivity;
import com.welrarex.activity.improvement.pending.PendingActivity;
import com.welrarex.activity.improvement.selectorstaf.SelectorStafActivity;
import com.welrarex.workhub.DoMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** An improvement goes through its committee: a member agrees, the head passes it, the secretary scores and assigns it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewChainTest {

    /** Opens the ranking and taps the identity badge (status1 member, status2 head, status3 secretary). */
    static Activity asIdentity(int badge) {
        // Each call loads a new ranking, so each role sees the server state left by the step
        // before it. The badge lives in row 1, and the activity the badge starts is launched and
        // returned.
        ImprovementMainActivity main = ImprovementRankTest.openRanking();
        ((RecyclerView) main.findViewById(R.id.rcl_imp)).getChildAt(1).findViewById(badge).performClick();
        return AppRun.launch(AppRun.nextStarted(main));
    }

    /**
     * Waits for the card content to be visible, then taps yes and waits for the given endpoint.
     * The call count is taken before the click, so only calls made after it count. For example,
     * with 12 calls logged before, the search starts at index 12, and an earlier call with the
     * same suffix cannot end the wait at once.
     */
    static void agreeOnFirstCard(NewCardActivity cards, String call) {
        AppRun.idleUntil(() -> cards.findViewById(R.id.activiy_new_card_layout_content).getVisibility() == View.VISIBLE);
        int before = AppRun.server().calls.size();
        cards.findViewById(R.id.activity_new_card_layout_yes).performClick();
        AppRun.idleUntil(() -> AppRun.server().calls.stream().skip(before).anyMatch(c -> c.endsWith(call)));
    }

    @Test
    public void improvementIsScoredAfterTheReviews() {
        // The reviewers' cards start with this proposal alone (other tests send proposals too).
        AppRun.server().stored("improvements").clear();
        // Signing in again after the clear gives sendSuggestion a signed-in staff session.
        AppRun.signIn(AppRun.STAFF);
        CreateImprovementTest.sendSuggestion("仓库通道堆放纸箱", "每天闭店前清理通道");

        NewCardActivity member = (NewCardActivity) asIdentity(R.id.status1);
        // The member's cards are read from the whole window, since the proposal text may sit in
        // any card view.
        AppRun.idleUntil(() -> AppRun.texts(member.getWindow().getDecorView()).contains("仓库通道堆放纸箱"));
        AppRun.show(member, null, "improve-member-card");
        agreeOnFirstCard(member, "go/improve/review/res");

        NewCardActivity head = (NewCardActivity) asIdentity(R.id.status2);
        // The head's card shows one pass, which is the member's agreement from the step above.
        AppRun.idleUntil(() -> AppRun.texts(head.getWindow().getDecorView()).contains("通过:1人"));
        agreeOnFirstCard(head, "go/improve/review/approval");

        // The secretary's badge opens a pending list instead of cards.
        PendingActivity pending = (PendingActivity) asIdentity(R.id.status3);
        RecyclerView waiting = pending.findViewById(R.id.activity_pending_rx);
        AppRun.idleUntil(() -> AppRun.texts(waiting).contains("仓库通道堆放纸箱"));
        DoMainTest.tap(waiting, 0);
        MyImprovementDetailActivity detail = AppRun.launch(AppRun.nextStarted(pending));
        // bottomSubmit becoming visible marks the detail as loaded and open for the secretary's
        // actions.
        AppRun.idleUntil(() -> detail.findViewById(R.id.bottomSubmit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.impscore).performClick();
        // impscore opens a dialog; work_score4 gives 4 points and imp_confirm applies them.
        Dialog score = ShadowDialog.getLatestDialog();
        score.findViewById(R.id.work_score4).performClick();
        score.findViewById(R.id.imp_confirm).performClick();

        detail.findViewById(R.id.impexecutor).performClick();
        DesignateExecutorActivity departments = AppRun.launch(AppRun.nextStarted(detail));
        departments.findViewById(R.id.activity_designate_executor_tv_group).performClick();
        RecyclerView groups = departments.findViewById(R.id.activity_designate_executor_rx);
        // The department list has exactly two groups, and the first group leads to a staff list
        // with exactly one person.
        AppRun.idleUntil(() -> groups.getChildCount() == 2);
        groups.getChildAt(0).performClick();
        SelectorStafActivity staff = AppRun.launch(AppRun.nextStarted(departments));
        RecyclerView people = staff.findViewById(R.id.activity_selector_staf_rx);
        AppRun.idleUntil(() -> people.getChildCount() == 1);
        people.getChildAt(0).performClick();
        // head_right confirms the pick, and both pickers finish together, returning straight to
        // the detail screen.
        staff.findViewById(R.id.head_right).performClick();
        assertTrue(staff.isFinishing() && departments.isFinishing());
        // The chosen person appears on the detail screen with the name and post separated by
        // spaces.
        AppRun.idleUntil(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("张三      店长"));

        ((EditText) detail.findViewById(R.id.imp_reviewdetail)).setText("由门店运营部落实");
        AppRun.show(detail, null, "improve-assign");
        // The score given in the dialog shows on the detail screen as "4分" before submitting.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("4分"));
        detail.findViewById(R.id.submit).performClick();
        AppRun.idleUntil(detail::isFinishing);

        // The sender's own list shows the scored proposal, and the total score value reads 4.
        MyImprovementActivity mine = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MyImprovementActivity.class));
        AppRun.idleUntil(() -> AppRun.texts(mine.findViewById(R.id.myimp_rcy)).contains("4分"));
        assertEquals("4", ((android.widget.TextView) mine.findViewById(R.id.totalScoreValue)).getText().toString());
    }
}
