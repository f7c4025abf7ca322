/*
 * Opens the ranking screen the way the group chat does, from a RankBean parsed from JSON plus a
 * group name, then waits for six rows. Rows are read by adapter position: 0 is the header, 1 is
 * the viewer's own row, and 2 onward is the ranked list from first place. The tests tap the heart
 * on the leader row and watch the stub's rankPraises store grow and shrink. They also open the
 * list of praisers, and switch the header to the season period, where the heart is no longer
 * clickable.
 */
package com.welrarex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.ranking.RankingActivity;
import com.welrarex.activity.ranking.RankingPraiseListActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job: a group's ranking opened from its chat, praising a colleague and seeing who praised. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Cleared so the size checks count only praises made by this test.
        server.stored("rankPraises").clear();
        AppRun.signIn(AppRun.STAFF);
    }

    /** The ranking as the group chat's rank icon opens it: the group's rank settings and its name. */
    private RankingActivity open() {
        // Two rank types, the second flagged as default through is_default 1; egid names the
        // group.
        GroupFileModel.RankBean rank = GsonUtils.fromJson("{\"egid\":\"g100\",\"typeArr\":[{\"rank_type\":\"SALES_RANK\",\"is_default\":0},"
                + "{\"rank_type\":\"PIECEWORK_RANK_PICK_UP\",\"is_default\":1}]}", GroupFileModel.RankBean.class);
        RankingActivity ranking = AppRun.launch(new Intent(LSApplication.getInstance(), RankingActivity.class)
                .putExtra("group_file_list_rank", rank).putExtra("group_name", "一号门店群"));
        RecyclerView list = ranking.findViewById(R.id.rcl_imp);
        // The adapter can still be null before the first load, so it is null-checked before
        // counting the six items.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return ranking;
    }

    private static View row(RankingActivity ranking, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out; open() waits for
        // the list first, so positions 0 to 2 exist.
        return ((RecyclerView) ranking.findViewById(R.id.rcl_imp)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void praisesTheLeaderAndSeesThePraiseList() {
        RankingActivity ranking = open();
        AppRun.show(ranking, null, "ranking");
        // Header (champion), my own row (third), then the list from first place.
        assertEquals("王五", ((TextView) row(ranking, 0).findViewById(R.id.championName)).getText().toString());
        assertEquals("张三", ((TextView) row(ranking, 1).findViewById(R.id.name)).getText().toString());
        assertEquals("1410", ((TextView) row(ranking, 1).findViewById(R.id.score)).getText().toString());
        View leader = row(ranking, 2);
        assertEquals("1830", ((TextView) leader.findViewById(R.id.score)).getText().toString());

        ((CheckBox) leader.findViewById(R.id.checkHeart)).performClick();
        // The heart count updates after the request, so this waits for the server to store the
        // praise before reading it.
        AppRun.idleUntil(() -> server.stored("rankPraises").size() == 1);
        assertEquals("1", ((TextView) leader.findViewById(R.id.heartCount)).getText().toString());

        leader.performClick();
        Intent praisers = AppRun.nextStarted(ranking);
        // The praise list is keyed by the praised person's uid, sent as a string extra.
        assertEquals("1002", praisers.getStringExtra("uid"));
        RankingPraiseListActivity list = AppRun.launch(praisers);
        RecyclerView rows = list.findViewById(R.id.praiselist);
        AppRun.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        AppRun.show(list, null, "ranking-praise");
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).contains("张三"));
    }

    @Test
    public void secondTapTakesThePraiseBackAndOlderPeriodsCannotBePraised() {
        RankingActivity ranking = open();
        CheckBox heart = row(ranking, 2).findViewById(R.id.checkHeart);
        heart.performClick();
        AppRun.idleUntil(() -> server.stored("rankPraises").size() == 1);
        heart.performClick();
        // A second tap removes the stored praise instead of adding another, leaving the store
        // empty.
        AppRun.idleUntil(() -> server.stored("rankPraises").isEmpty());

        // The season list scores over the quarter and is read-only.
        ((RadioButton) row(ranking, 0).findViewById(R.id.btseason)).performClick();
        // The season switch sits in the header row; the leader's score changes once the season
        // data has loaded.
        AppRun.idleUntil(() -> "5551".equals(((TextView) row(ranking, 2).findViewById(R.id.score)).getText().toString()));
        // A heart that is not clickable is what makes the older period read-only.
        assertFalse(row(ranking, 2).findViewById(R.id.checkHeart).isClickable());
    }
}
