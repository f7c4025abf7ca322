/*
 * Drives the organisation matrix screen under Robolectric against the stub server, signed in as
 * the staff user. One test waits for the scrollable panel to render, then checks the column
 * headers, headcounts, names and the no-access marker. It then clicks a region header and launches
 * the intent that click started, to see the stores of that region. The other test taps the
 * overflow link of a crowded cell and counts the people in the dialog it opens.
 */
package com.welrarex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.tableview.LSTableView;
import com.welrarex.global.LSApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job: the organisation matrix table: orgs by posts, drill-down into an org, vacancies and hidden orgs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatrixTableTest {

    @Before
    public void setUp() {
        // The stub server is set up before signIn, because both the sign-in and the table data
        // come from it.
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
    }

    /**
     * Waits until the marker text is rendered, then reads the panel again, so callers assert on a
     * snapshot taken once that point is reached rather than on a partly filled table.
     */
    private static List<String> shownWhen(LSTableView table, String text) {
        AppRun.idleUntil(() -> AppRun.texts(table.findViewById(R.id.scrollable_panel)).contains(text));
        return AppRun.texts(table.findViewById(R.id.scrollable_panel));
    }

    @Test
    public void tableShowsRegionsAndDrillsIntoOne() {
        LSTableView table = AppRun.launch(new Intent(LSApplication.getInstance(), LSTableView.class));
        List<String> texts = shownWhen(table, "华东大区");
        AppRun.show(table, null, "matrix-table");
        assertTrue(texts.containsAll(List.of("华南大区", "5人", "1人", "区域经理", "钱九", "赵六", "2016-05-01入职", "更多3人")));
        // The viewer may see only the east region; the south column answers "no access".
        assertTrue(texts.contains("暂无权限"));

        // A column header opens the table for that org.
        ((View) AppRun.withText(table.findViewById(R.id.scrollable_panel), "华东大区").getParent()).performClick();
        // The header click only records a started intent, so the drill-down is launched by hand;
        // pid 1420 is the org id the header carries.
        Intent drill = AppRun.nextStarted(table);
        assertEquals(1420, drill.getIntExtra("pid", 0));
        LSTableView region = AppRun.launch(drill);
        // The drilled-down table loads on its own, so this waits for one of its store names before
        // reading the rest.
        List<String> stores = shownWhen(region, "一号门店");
        assertTrue(stores.containsAll(List.of("二号门店", "缺编", "张三", "吴二")));
    }

    @Test
    public void crowdedCellListsEveryone() {
        LSTableView table = AppRun.launch(new Intent(LSApplication.getInstance(), LSTableView.class));
        // The cell renders after the data loads, so this waits for the overflow link to exist
        // before clicking it.
        shownWhen(table, "更多3人");
        AppRun.withText(table.findViewById(R.id.scrollable_panel), "更多3人").performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView list = people.findViewById(R.id.people_list);
        // The dialog lists as many people as the link text announces, 3 here.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
