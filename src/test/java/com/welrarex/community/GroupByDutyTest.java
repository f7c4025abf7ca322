package com.welrarex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.main.PositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A group by duty: the organisation picked in the org picker, then a duty; the group takes only that duty's staff there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupByDutyTest {

    @Test
    public void groupTakesOnlyTheDutysStaffInTheOrganisation() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PositionActivity position = Robolectric.buildActivity(PositionActivity.class).setup().get();
        Screen.tap(position, R.id.activity_position_rl);
        Intent pick = AppRun.nextStarted(position);
        OrgActivity org = Robolectric.buildActivity(OrgActivity.class, pick).setup().get();
        FeedTest.row(org, "总公司", R.id.item_vip_img_selsetor).findViewById(R.id.item_vip_img_selsetor).performClick();
        AppRun.idleUntil(org::isFinishing);
        shadowOf(position).receiveResult(pick, shadowOf(org).getResultCode(), shadowOf(org).getResultIntent());

        Screen.text(position, "总公司");
        Screen.tap(position, "区域经理");
        Screen.tap(position, "确定");
        Screen.toast("建群成功");
        List<Object> groups = AppRun.server().stored("created_groups");
        JsonObject group = (JsonObject) groups.get(groups.size() - 1);
        assertEquals("shop manager and clerk left out", "[1001,1003,1004]", group.get("members").toString());
    }
}
