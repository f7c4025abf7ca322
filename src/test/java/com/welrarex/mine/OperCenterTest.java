/*
 * Opens the operation centre as the staff user and checks that its announcement text and link rows
 * appear. It then checks that tapping a link row starts CommonWebViewActivity with that link's
 * page in the mUrl extra.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.main.OperCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: the operation centre (workbench) shows its announcement and link sections; a link opens its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OperCenterTest {

    @Test
    public void workbenchSectionsOpenTheirPages() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Activity centre = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), OperCenterActivity.class));
        AppRun.idleUntil(() -> MineRun.text(centre, R.id.notification_text).length() > 0);
        // After the announcement appears, settle lets posted work and debounced handlers run
        // before the screen is captured and checked.
        MineRun.settle();
        AppRun.show(centre, null, "oper-centre");
        assertEquals("本周门店巡检安排已发布", MineRun.text(centre, R.id.notification_text));
        assertTrue(MineRun.shows(centre, "排班"));
        // This user's screen keeps the repair section's title hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.repareTitle).getVisibility());

        // The tab list is measured and laid out by hand so its rows exist as children; child 1,
        // the second row, must open the schedule page checked below.
        RecyclerView tabs = MineRun.laidOut(centre, R.id.tabRcv);
        tabs.getChildAt(1).performClick();
        Intent page = AppRun.nextStarted(centre);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("mUrl").endsWith("/h5/wb/schedule"));
    }
}
