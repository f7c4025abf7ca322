/*
 * Launches the module hub with title, pid 14 and key extras, waits for its categories to load, and
 * checks the labels and the banner. It then taps the first tile of the first category and checks
 * that the started intent targets the insight list with the store insight key. That intent is only
 * inspected, not launched.
 */
package com.welrarex.workhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.find.FindListActivity;
import com.welrarex.activity.modulechild.ModuleChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The "results" hub: categories with their modules and the hub's banner; a tile routes by its key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleHubTest {

    @Test
    public void hubListsCategoriesAndRoutesAnInsightTile() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleChildActivity.class)
                .putExtra("title", "结果").putExtra("pid", 14).putExtra("key", "m-res");
        ModuleChildActivity hub = AppRun.launch(intent);
        View root = hub.getWindow().getDecorView();
        // Waits on a tile label because categories and their modules arrive from the server after
        // launch.
        AppRun.idleUntil(() -> AppRun.texts(root).contains("门店洞见"));
        AppRun.show(hub, null, "module-hub");
        assertTrue(AppRun.texts(root).containsAll(java.util.Arrays.asList("结果", "经营结果", "组织", "组织委员")));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.easyBanner).getVisibility());

        RecyclerView groups = hub.findViewById(R.id.caRl);
        // Each category row holds its own tile list; the first tile of the first category must
        // route to the store insights.
        RecyclerView tiles = groups.getChildAt(0).findViewById(R.id.itemRcy);
        tiles.getChildAt(0).performClick();
        Intent next = AppRun.nextStarted(hub);
        assertEquals(FindListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("insight_store", next.getStringExtra("key"));
    }
}
