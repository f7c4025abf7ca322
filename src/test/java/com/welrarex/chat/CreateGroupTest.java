/*
 * Creates a group from the home screen's "+" popup by picking two staff members and confirming,
 * then checks that the group chat opens with the three names in its title. A separate two-person
 * group is then made through ChatRun.createGroup. The "+" tile in its settings reopens the picker
 * so a third member can be added. The member count in the settings title must rise from 2 to 3,
 * with a success toast. The pick helper polls the picker until the named row is bound, then ticks
 * it.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.newgroupchatdetails.GroupChatDetailsActivity;
import com.welrarex.model.community.CreateGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starting a group chat from the chat tab's "+" menu, then adding a member from the group's
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CreateGroupTest {

    @Test
    public void groupStartedFromChatTabThenMemberAdded() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        home.findViewById(R.id.head_right).performClick();
        // The first child of the popup's content layout is the create-group entry.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) menu.getContentView()).getChildAt(0).performClick();

        Activity pick = AppRun.launch(AppRun.nextStarted(home));
        // Waiting for the last staff name ensures the list is loaded before anything is picked.
        AppRun.idleUntil(() -> AppRun.texts(pick.getWindow().getDecorView()).contains("赵敏"));
        RecyclerView staff = pick.findViewById(R.id.act_creachatgroup_rv);
        pick(staff, "王芳");
        pick(staff, "赵敏");
        AppRun.show(pick, null, "create-group-pick");
        // The picker's confirm control starts the new group chat, which is read back with
        // nextStarted.
        pick.findViewById(R.id.activity_vitae_tv_tel).performClick();

        ChatActivity chat = AppRun.launch(AppRun.nextStarted(pick));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("张三、王芳、赵敏(3)"));
        AppRun.show(chat, null, "create-group-chat");
        chat.finish();

        // Adding: a group of two gets the third staff member through the "+" tile of its settings.
        CreateGroupModel pair = ChatRun.createGroup("1101");
        Activity details = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailsActivity.class)
                .putExtra("chat_id", pair.getGid()));
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("聊天信息(2)"));
        RecyclerView grid = details.findViewById(R.id.activity_new_gv_group_member);
        // The add tile sits second from the end of the member grid, so its position is the item
        // count minus 2.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 2).itemView.performClick();
        Activity add = AppRun.launch(AppRun.nextStarted(details));
        RecyclerView more = add.findViewById(R.id.act_creachatgroup_rv);
        // Passing the RecyclerView itself limits the wait to text inside the picker list.
        AppRun.idleUntil(() -> AppRun.texts(more).contains("赵敏"));
        pick(more, "赵敏");
        AppRun.show(add, null, "create-group-add");
        add.findViewById(R.id.activity_vitae_tv_tel).performClick();
        // The settings title shows the new count only after the add succeeds, so it is awaited
        // before the toast is checked.
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("聊天信息(3)"));
        assertEquals("添加成员成功", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the picker row of this staff member. */
    private static void pick(RecyclerView list, String name) {
        // The one-element array lets the polling lambda hand the found row out, since a lambda
        // cannot assign a local variable.
        View[] row = new View[1];
        AppRun.idleUntil(() -> {
            // Rows not yet bound give null holders and are skipped, and the poll repeats until the
            // named row is bound.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && AppRun.texts(holder.itemView).contains(name)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        // The click goes to the row's content view id, the same one the mention picker in ChatTest
        // clicks.
        row[0].findViewById(R.id.rel_item_city_listview_content).performClick();
    }
}
