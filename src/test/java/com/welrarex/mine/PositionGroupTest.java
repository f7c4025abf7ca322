/*
 * Walks the group-by-post flow as the staff user. PositionActivity starts OrgActivity to pick an
 * organisation, and the pick is fed back by hand. The posts of that organisation then load, and
 * choosing a post and confirming makes a chat group in the StubServer's chat_groups store. The
 * main test then finds that group through NewSearchActivity and opens its chat; a second test
 * checks that the organisations still load when the storage permission is refused.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.main.PositionActivity;
import com.welrarex.activity.search.NewSearchActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: group by post: pick an organisation (OrgActivity), then posts, and the chat group of their staff is made. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PositionGroupTest {

    @Test
    public void organisationThenPostMakesGroupOfItsStaff() {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Activity positions = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), PositionActivity.class));
        positions.findViewById(R.id.activity_position_rl).performClick();
        Intent pick = AppRun.nextStarted(positions);
        assertEquals(OrgActivity.class.getName(), pick.getComponent().getClassName());
        Activity orgs = AppRun.launch(pick);
        // The picker asks for a permission; granting it lets the organisation list fill.
        AppRun.answerPermissions(orgs, true);
        AppRun.idleUntil(() -> MineRun.shows(orgs, "总公司"));
        AppRun.show(orgs, null, "org-picker");

        // The organisation list is laid out so row 0 exists; tapping that row's select control
        // picks the organisation and finishes the picker.
        MineRun.laidOut(orgs, R.id.fragment_notice_recyclerview).getChildAt(0)
                .findViewById(R.id.item_vip_img_selsetor).performClick();
        assertTrue(orgs.isFinishing());
        // The picker's result code and intent are passed back to the positions screen, matched to
        // the intent it started, so it shows the organisation name and loads its posts.
        Shadows.shadowOf(positions).receiveResult(pick, Shadows.shadowOf(orgs).getResultCode(), Shadows.shadowOf(orgs).getResultIntent());
        AppRun.idleUntil(() -> MineRun.shows(positions, "店员"));
        assertEquals("总公司", MineRun.text(positions, R.id.activity_new_tv_group_affiche));

        // Row 1 of the laid-out post list is the post picked, so the counter shows one selected
        // post.
        MineRun.laidOut(positions, R.id.position_rv).getChildAt(1).performClick();
        assertEquals("已选择 1 岗位", MineRun.text(positions, R.id.choosetextview));
        positions.findViewById(R.id.activity_vitae_tv_tel).performClick();
        // The confirm button makes the group, and the screen finishing marks the request as done.
        AppRun.idleUntil(positions::isFinishing);
        assertEquals("建群成功", ShadowToast.getTextOfLatestToast());
        // The last stored chat group is the one just made; its members are the uids of that post's
        // staff, in the order shown.
        JsonObject group = (JsonObject) s.stored("chat_groups").get(s.stored("chat_groups").size() - 1);
        assertEquals("店员", group.get("title").getAsString());
        assertEquals("[\"1001\",\"1002\",\"1101\"]", group.getAsJsonArray("members").toString());

        // A chat group: the search finds it with the user's groups, and it opens in chat.
        NewSearchActivity search = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class));
        ((EditText) search.findViewById(R.id.act_communitycate_edt_content)).setText("店员");
        RecyclerView groups = search.findViewById(R.id.resultGroupRcy);
        // Typing in the search box starts the search, and the test waits until the group results
        // show the title.
        AppRun.idleUntil(() -> AppRun.texts(groups).contains("店员"));
        MineRun.laidOut(search, R.id.resultGroupRcy).getChildAt(0).performClick();
        Activity chat = AppRun.launch(AppRun.nextStarted(search));
        // The chat title shows the group name with its member count, 3 for the three uids above.
        AppRun.idleUntil(() -> MineRun.shows(chat, "店员(3)"));
        AppRun.show(chat, null, "position-group-chat");
    }

    /** The storage permission refused: the organisations still load. */
    @Test
    public void organisationsLoadWithStorageRefused() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Activity orgs = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), OrgActivity.class));
        AppRun.answerPermissions(orgs, false);
        // Any text that starts with the organisation name passes, so a row that adds more text
        // after the name still counts.
        AppRun.idleUntil(() -> AppRun.texts(orgs.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("总公司")));
    }
}
