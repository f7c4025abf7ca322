/*
 * Robolectric tests for the improvement ranking screen, run against the stub server that AppRun
 * provides. openRanking starts the server, signs in the staff account, launches
 * ImprovementMainActivity and waits for the ranking list. The refusal test changes the server's
 * seed data while the screen is open and restores it in a finally block, so tests that run later
 * see the seed unchanged. The praise test opens the ranking three times in a row, and each fresh
 * load shows whether the server kept the previous praise or its cancellation.
 */
package com.welrarex.improvement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.improvement.creation.CreateImproveActivity;
import com.welrarex.activity.improvement.main.ImprovementMainActivity;
import com.welrarex.activity.work.main.WorkMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The small-improvement ranking: the staff by score, the user's identities, a praise the server keeps until it is taken back, one it refuses shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImprovementRankTest {

    /**
     * ReviewChainTest also calls this to reach the identity badges in row 1. Callers index rows
     * right after it returns, so it first waits for an adapter and at least four laid-out
     * children.
     */
    static ImprovementMainActivity openRanking() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ImprovementMainActivity main = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ImprovementMainActivity.class));
        RecyclerView rows = main.findViewById(R.id.rcl_imp);
        AppRun.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() >= 4);
        return main;
    }

    /** A colleague who has left since the ranking loaded is praised: the server's refusal is shown. */
    @Test
    public void praiseOfAColleagueWhoLeftShowsTheRefusal() {
        RecyclerView rows = openRanking().findViewById(R.id.rcl_imp);
        // Row 4 holds a colleague; the name shown on that row is the key for finding that person
        // in the seed data.
        View other = rows.getChildAt(4);
        String name = ((TextView) other.findViewById(R.id.name)).getText().toString();
        List<JsonObject> left = new ArrayList<>();
        // Both the "users" and "contacts" seeds are searched by nickname, so every record for that
        // person is collected and changed together.
        for (String kind : new String[]{"users", "contacts"}) {
            AppRun.server().seed(kind).stream().filter(p -> name.equals(p.get("nickname").getAsString())).forEach(left::add);
        }
        // The flag is cleared after the ranking has loaded, so the row is still on screen while
        // the server now treats the person as non-staff.
        left.forEach(p -> p.addProperty("staff", false));
        try {
            ((CheckBox) other.findViewById(R.id.checkHeart)).performClick();
            // The test passes once the latest toast carries the server's refusal text.
            AppRun.idleUntil(() -> "员工不存在".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the flag in finally keeps the seed intact even when the wait above times
            // out.
            left.forEach(p -> p.addProperty("staff", true));
        }
    }

    /**
     * Row 3 (held in me) is praised, the praise must survive a reload, and cancelling it must also
     * survive a reload.
     */
    @Test
    public void praiseOnTheRankingIsKept() {
        ImprovementMainActivity main = openRanking();
        RecyclerView rows = main.findViewById(R.id.rcl_imp);
        // The names and titles are checked against every text the list renders, not against a
        // single row.
        AppRun.show(main, null, "improve-ranking");
        assertTrue(AppRun.texts(rows).containsAll(java.util.List.of("张三", "-月度冠军", "委员", "主管", "秘书")));
        View me = rows.getChildAt(3);
        ((CheckBox) me.findViewById(R.id.checkHeart)).performClick();
        // The count reads 1 at once after the click, before the praise call to the server is seen
        // below.
        assertEquals("1", ((TextView) me.findViewById(R.id.heartCount)).getText().toString());
        // The wait ensures the server has received the praise before a new screen reloads the
        // ranking.
        AppRun.idleUntil(() -> AppRun.server().calls.stream().anyMatch(c -> c.endsWith("go/improve/praise")));

        // A fresh activity reads the ranking from the server again, so a count of 1 and a checked
        // heart mean the server stored the praise.
        ImprovementMainActivity again = openRanking();
        View row = ((RecyclerView) again.findViewById(R.id.rcl_imp)).getChildAt(3);
        assertEquals("1", ((TextView) row.findViewById(R.id.heartCount)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.checkHeart)).isChecked());

        ((CheckBox) row.findViewById(R.id.checkHeart)).performClick();
        // Clicking the checked heart sends the cancel call; the third opening should then show 0.
        AppRun.idleUntil(() -> AppRun.server().calls.stream().anyMatch(c -> c.endsWith("go/praise/cancel")));
        View cancelled = ((RecyclerView) openRanking().findViewById(R.id.rcl_imp)).getChildAt(3);
        assertEquals("0", ((TextView) cancelled.findViewById(R.id.heartCount)).getText().toString());

        // The submit and header buttons are checked on the second activity, which is still alive
        // after the third one opened.
        again.findViewById(R.id.submit).performClick();
        assertEquals(CreateImproveActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
        again.findViewById(R.id.head_right).performClick();
        assertEquals(WorkMainActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
    }
}
