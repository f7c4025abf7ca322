/*
 * Checks the store groups folder for the staff member after another member posts in "一号店店群". It
 * logs in as onway1101 to find that group's id and send the message, then signs in the staff
 * member. It loads the folder list through UserInfoApi and starts the folder screen with the first
 * folder. From there it follows a row tap into the group chat, and the chat's ranking entry into
 * the ranking board.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.groupfile.GroupFileAcativity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.model.community.GroupFileModel;
import com.welrarex.single.UserInfoApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The store groups folder: the user's store groups with their unread counts; a tap opens the group chat, and its ranking entry the group's ranking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StoreGroupsTest {

    @Test
    public void storeGroupsShowUnreadAndOpenTheChat() throws Exception {
        AppRun.server();
        // Logs in with an empty password only to list this member's joined groups and find the
        // store group's id.
        EMClient.getInstance().login("onway1101", "", ChatRun.NO_CALLBACK);
        String store1 = null;
        // Scans all joined groups; if none is named "一号店店群", store1 stays null.
        for (EMGroup group : EMClient.getInstance().groupManager().getJoinedGroupsFromServer()) {
            if (group.getGroupName().equals("一号店店群")) {
                store1 = group.getGroupId();
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        String gid = store1;
        ChatRun.sendAs("onway1101", () -> {
            EMMessage message = EMMessage.createTxtSendMessage("今天客流多", gid);
            // Without the group chat type the message would be sent as a single chat to an id that
            // is a group.
            message.setChatType(EMMessage.ChatType.GroupChat);
            return message;
        });
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");

        // What the home screen's folder tap passes: the first folder (rang 1) and its group ids.
        List<List<GroupFileModel>> folders = new java.util.ArrayList<>();
        // Each emission is collected; the wait below ends at the first one.
        new UserInfoApi().easemobGroupDir().subscribe(folders::add);
        AppRun.idleUntil(() -> !folders.isEmpty());
        GroupFileModel income = folders.get(0).get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes the folder model, its gid and 1, which the comment above ties to the first
        // folder's rang.
        GroupFileAcativity.startActivity(home, income, income.getGid(), 1);
        Activity list = AppRun.launch(Shadows.shadowOf(home).getNextStartedActivity());
        AppRun.idleUntil(() -> AppRun.texts(list.getWindow().getDecorView()).contains("二号店店群"));
        AppRun.show(list, null, "store-groups");
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        // Texts run badge, time, group name, so the name sits two places after the first "1"; if
        // "1" is at index 4, index 6 must be "一号店店群".
        assertEquals("unread badge, time, then the group", "一号店店群", texts.get(texts.indexOf("1") + 2));
        assertTrue(texts.toString(), texts.contains("今天客流多"));

        RecyclerView rows = list.findViewById(R.id.activity_group_file_rx);
        // The row at position 0 is the group just messaged; the chat intent must carry its id as
        // "single_chat_id".
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = AppRun.nextStarted(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(gid, chat.getStringExtra("single_chat_id"));

        // The group's ranking entry opens its ranking, on the rank type the back office made its default.
        Activity groupChat = AppRun.launch(chat);
        AppRun.show(groupChat, null, "store-group-chat");
        groupChat.findViewById(R.id.activity_new_chat_img_user_replace).performClick();
        Activity ranking = AppRun.launch(AppRun.nextStarted(groupChat));
        RecyclerView board = ranking.findViewById(R.id.rcl_imp);
        // Waits for an adapter with items and a laid-out first row, since
        // findViewHolderForAdapterPosition gives nothing for rows not yet bound.
        AppRun.idleUntil(() -> board.getAdapter() != null && board.getAdapter().getItemCount() > 0
                && board.findViewHolderForAdapterPosition(0) != null);
        AppRun.show(ranking, null, "store-group-ranking");
        assertTrue(AppRun.texts(ranking.getWindow().getDecorView()).contains("一号店店群"));
        // The first row's champion is the expected top member.
        assertEquals("王五", ((TextView) board.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.championName)).getText().toString());
    }
}
