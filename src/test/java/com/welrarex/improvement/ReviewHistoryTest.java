/*
 * Follows a member who opens a card's details and declines the proposal. The test clears the
 * stored proposals, sends one, and opens the member's cards through ReviewChainTest.asIdentity.
 * After declining, it opens the review history, where the proposal appears in the not-agreed list
 * and not in the agreed one. It then adds ten copies to the server store and forces a load-more on
 * the agreed list, which must still add nothing.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.improvement.appraisaldetails.AppraisalDetailsActivity;
import com.welrarex.activity.improvement.appraisalhistory.AppraisalHistoryActivity;
import com.welrarex.activity.improvement.card.NewCardActivity;
import com.welrarex.fragment.improvement.validimprove.ValidImproveFragment;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A member opens a card's details, does not agree, and finds it under "not agreed" in the review history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewHistoryTest {

    @Test
    public void disagreedImprovementShowsInHistory() {
        // The reviewers' cards start with this proposal alone (other tests send proposals too).
        AppRun.server().stored("improvements").clear();
        AppRun.signIn(AppRun.STAFF);
        CreateImprovementTest.sendSuggestion("会议室投影经常连不上", "换一根新的连接线");

        // Badge status1 opens the member's card stack.
        NewCardActivity member = (NewCardActivity) ReviewChainTest.asIdentity(R.id.status1);
        AdapterView<?> cards = member.findViewById(R.id.activity_new_card_view);
        AppRun.idleUntil(() -> cards.getChildCount() > 0);
        // The last child of the card AdapterView is the one the test treats as the top card.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point (20, 20), 50 ms apart, with no MOVE between them; the card
        // then starts its details screen.
        top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        AppraisalDetailsActivity details = AppRun.launch(AppRun.nextStarted(member));
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("换一根新的连接线"));
        AppRun.show(details, null, "improve-card-details");
        // The details screen shows the proposal's kind, the committee and the decline button's
        // label.
        assertTrue(AppRun.texts(details.getWindow().getDecorView()).containsAll(List.of("建议", "运营改进委员会", "不认可")));
        // Declining finishes the details screen; that finish is what the next wait relies on.
        details.findViewById(R.id.activity_improve_appraisal_details_layout_no).performClick();
        AppRun.idleUntil(details::isFinishing);

        // The header button on the card screen opens the review history.
        member.findViewById(R.id.head_right).performClick();
        AppraisalHistoryActivity history = AppRun.launch(AppRun.nextStarted(member));
        RecyclerView refused = history.findViewById(R.id.activity_fragment_reject_rx);
        AppRun.idleUntil(() -> AppRun.texts(refused).contains("会议室投影经常连不上"));
        // The history has two tabs, for agreed and for not agreed.
        assertTrue(AppRun.texts(history.getWindow().getDecorView()).containsAll(List.of("我认可的", "我不认可的")));
        assertFalse(AppRun.texts(history.findViewById(R.id.fragment_valid_rx)).contains("会议室投影经常连不上"));

        // With 11 not agreed, a load-more of the agreed list still adds none of them.
        List<Object> improvements = AppRun.server().stored("improvements");
        // Index 0 is the proposal sent above, since the store was cleared first. deepCopy gives
        // ten separate objects, for eleven declined proposals in all.
        for (int i = 0; i < 10; i++) {
            improvements.add(((JsonObject) improvements.get(0)).deepCopy());
        }
        ((ValidImproveFragment) history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ValidImproveFragment).findFirst().get()).onLoadMore();
        PullToRefreshRecyclerView agreed = history.findViewById(R.id.fragment_valid_pull);
        // Load-more being switched off marks the end of the agreed list.
        AppRun.idleUntil(() -> !agreed.getEnableLoadMore());
        // None of the eleven declined proposals reached the agreed list.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.fragment_valid_rx)).getAdapter().getItemCount());
    }
}
