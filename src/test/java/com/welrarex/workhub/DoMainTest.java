/*
 * Tests the work hub screen opened for pid 13: its tab texts, the row of usual shortcuts and the
 * separate search screen. openHub signs in as staff, builds the hub through a controller kept in a
 * field, and waits until both a known tile and the add tile show. The first test reuses that
 * controller to pause and resume the hub after shortcuts are added. tapTile and tap are public
 * static helpers. tapTile finds a tile by its visible text anywhere in the view tree and clicks
 * the row holding it. tap waits for a list's pending layout before clicking a row.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.justdoit.DoMainActivity;
import com.welrarex.activity.justdoit.DoMainAddUsuallyUsed;
import com.welrarex.activity.justdoit.DoMainSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The "Do" hub: category tabs, the staff's usual shortcuts (added on their own screen) and the local search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoMainTest {

    /**
     * Kept so a test can drive the same hub through pause and resume after openHub returns.
     */
    private ActivityController<DoMainActivity> controller;

    private DoMainActivity openHub() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        controller = Robolectric.buildActivity(DoMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoMainActivity.class)
                .putExtra("title", "做到").putExtra("pid", 13).putExtra("key", "m-do")).setup();
        DoMainActivity hub = controller.get();
        // The hub's tiles arrive after setup, so both texts must show before a test looks at the
        // lists.
        AppRun.idleUntil(() -> AppRun.texts(hub.getWindow().getDecorView()).contains("考勤打卡")
                && AppRun.texts(hub.getWindow().getDecorView()).contains("添加常用"));
        return hub;
    }

    /**
     * Opens the "Do" hub as the chat tab's icon does (the signed-in user's), taps the tile with that name and
     * returns what it starts.
     */
    public static Intent tapTile(String name) {
        // Uses the same pid and key as openHub but does not sign in, so it works with whoever is
        // already signed in.
        DoMainActivity hub = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), DoMainActivity.class)
                .putExtra("title", "做").putExtra("pid", 13).putExtra("key", "m-do"));
        return tapTile(hub, name);
    }

    /** Taps the tile (a row of one of the hub's grids) with that name and returns what it starts. */
    public static Intent tapTile(android.app.Activity hub, String name) {
        View[] tile = new View[1];
        // The lookup runs inside the wait, so a tile that appears after loading is still found.
        // The array carries the match out of the lambda.
        AppRun.idleUntil(() -> (tile[0] = tile(hub.getWindow().getDecorView(), name)) != null);
        tile[0].performClick();
        return AppRun.nextStarted(hub);
    }

    private static View tile(View view, String name) {
        // contentEquals compares the name against the TextView's CharSequence, so styled text
        // still matches its plain name.
        if (view instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) view).getText())) {
            View row = view;
            // Climbs the tree until the parent is a RecyclerView, so the view just below it is the
            // row to click.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // A matching text outside any RecyclerView, such as a tab, returns null, so the
            // caller's loop goes on to the next child.
            return row.getParent() instanceof RecyclerView ? row : null;
        }
        // The search is depth-first, and the first match in child order wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = tile(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row once the list has laid out its last change. */
    public static void tap(RecyclerView list, int row) {
        // Until the list has laid out, getChildAt may still return rows from before its last
        // change.
        AppRun.idleUntil(() -> !list.isLayoutRequested());
        list.getChildAt(row).performClick();
    }

    @Test
    public void addedShortcutsShowOnTheHubAndOneIsRemoved() {
        DoMainActivity hub = openHub();
        assertTrue(AppRun.texts(hub.getWindow().getDecorView()).containsAll(List.of("全部", "日常办公", "协作")));
        RecyclerView usual = hub.findViewById(R.id.usualRcy);
        // Before anything is added, the usual list holds one item, which is clicked to open the
        // add screen.
        assertEquals(1, usual.getAdapter().getItemCount());
        usual.getChildAt(0).performClick();
        DoMainAddUsuallyUsed add = AppRun.launch(AppRun.nextStarted(hub));

        RecyclerView all = add.findViewById(R.id.act_creachatgroup_rv);
        // Rows 0 and 5 of the full list are picked, so the selection count text checked below
        // contains 2.
        tap(all, 0);
        tap(all, 5);
        AppRun.show(add, null, "do-add-usual");
        assertTrue(AppRun.texts(add.getWindow().getDecorView()).contains("已选择2"));
        // The click must finish the add screen, which the wait confirms.
        add.findViewById(R.id.activity_vitae_tv_tel).performClick();
        AppRun.idleUntil(add::isFinishing);

        // The hub is paused and resumed to reload the list. The count becomes 3: the two added
        // shortcuts plus the add tile.
        controller.pause().resume();
        AppRun.idleUntil(() -> usual.getAdapter().getItemCount() == 3);
        AppRun.show(hub, null, "do-hub");
        assertTrue(AppRun.texts(usual).containsAll(List.of("考勤打卡", "工作洞见", "添加常用")));

        AppRun.idleUntil(() -> !usual.isLayoutRequested());
        // After the long press, the add tile at index 2 shows no badge view, and the first
        // shortcut's badge view is clicked to remove it.
        usual.getChildAt(0).performLongClick();
        AppRun.idleUntil(() -> !usual.isLayoutRequested());
        assertEquals(View.GONE, usual.getChildAt(2).findViewById(R.id.unread_msg_number).getVisibility());
        usual.getChildAt(0).findViewById(R.id.unread_msg_number).performClick();
        AppRun.idleUntil(() -> usual.getAdapter().getItemCount() == 2);
        // Removing the first shortcut moves the second one to position 0.
        assertEquals("工作洞见", ((com.welrarex.model.ModuleChildResultBean.ChildBean)
                ((com.welrarex.adapter.ModuleChildItemUsualAdapter) usual.getAdapter()).getItem(0)).getName());
    }

    @Test
    public void searchFiltersTilesByNameAndRoutes() {
        DoMainActivity hub = openHub();
        hub.findViewById(R.id.head_right_search).performClick();
        DoMainSearchActivity search = AppRun.launch(AppRun.nextStarted(hub));
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("工作洞见");
        // Results change after the text is set, so the test waits for exactly one row.
        AppRun.idleUntil(() -> ((RecyclerView) search.findViewById(R.id.search_result_rcy)).getChildCount() == 1);
        AppRun.show(search, null, "do-search");
        assertEquals(View.GONE, search.findViewById(R.id.none_rl).getVisibility());

        ((RecyclerView) search.findViewById(R.id.search_result_rcy)).getChildAt(0).performClick();
        Intent next = AppRun.nextStarted(search);
        assertEquals(FindListActivity.class.getName(), next.getComponent().getClassName());
        // The tile opens a list screen with the tile's own key.
        assertEquals("insight_work", next.getStringExtra("key"));

        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("没有的");
        assertEquals(View.VISIBLE, search.findViewById(R.id.none_rl).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_result_rcy)).getAdapter().getItemCount());
    }
}
