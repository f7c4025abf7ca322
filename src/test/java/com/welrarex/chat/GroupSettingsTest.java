/*
 * Takes one owner session through group settings: opens them from the chat header, renames the
 * group, sets its notice, mutes a member, removes a member and hands ownership to the one left.
 * Between the mute steps, IMServerSide.changeOwner moves ownership on the server so that the
 * owner's mute and unmute calls fail. The member row's muted label must change only when a call
 * succeeds. The steps must run in this order, because each one relies on the members and ownership
 * left by the one before. At the end the new owner logs in, mutes the previous owner and reads
 * back the new group name.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.IMServerSide;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.querygroupchatmember.SearchGroupChatMemberActivity;
import com.welrarex.model.community.CreateGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Group settings, opened from the group chat's header by its owner: rename, notice, mute a member,
 * remove a member, hand the group over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class GroupSettingsTest {

    @Test
    public void ownerRenamesMutesRemovesAndHandsOver() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        // Two members plus the owner give the (3) awaited in the title.
        CreateGroupModel group = ChatRun.createGroup("2001,1101");
        ChatActivity chat = AppRun.launch(ChatRun.chatIntent(group.getGid(), group.getTitle(), 2));
        AppRun.idleUntil(() -> AppRun.texts(chat.getWindow().getDecorView()).contains("张三、李四、王芳(3)"));
        // the title can come from the group's details before its members (正在获取成员信息): tap again, as a user would
        android.content.Intent[] open = new android.content.Intent[1];
        // The header icon is clicked until an activity starts, which covers the case above, and
        // the started intent is kept in open.
        AppRun.idleUntil(() -> {
            chat.findViewById(R.id.activity_new_chat_img_user).performClick();
            return (open[0] = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity()) != null;
        });
        Activity details = AppRun.launch(open[0]);
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("聊天信息(3)"));

        details.findViewById(R.id.activity_new_rel_group_name).performClick();
        Activity title = AppRun.launch(AppRun.nextStarted(details));
        ((EditText) title.findViewById(R.id.activity_update_group_title_edt_content)).setText("门店一组");
        title.findViewById(R.id.head_right).performClick();
        // The new title appears on the details screen once the rename screen saves.
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("门店一组"));
        details.findViewById(R.id.activity_new_rel_group_affiche).performClick();
        Activity notice = AppRun.launch(AppRun.nextStarted(details));
        ((EditText) notice.findViewById(R.id.activity_update_group_notice_edt_content)).setText("周五盘点");
        notice.findViewById(R.id.head_right).performClick();
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("门店一组", "周五盘点")));
        AppRun.show(details, null, "group-settings");

        details.findViewById(R.id.activity_group_owner_shutup).performClick();
        // the search box is cleared before the member list has come in
        ActivityController<SearchGroupChatMemberActivity> opening = Robolectric.buildActivity(SearchGroupChatMemberActivity.class, AppRun.nextStarted(details)).create();
        // Clearing the input between create and start reproduces the moment before the member list
        // arrives; the remaining lifecycle steps then run by hand.
        opening.get().findViewById(R.id.delete_input).performClick();
        Activity mute = opening.start().postCreate(null).resume().visible().get();
        AppRun.idleUntil(() -> AppRun.texts(mute.getWindow().getDecorView()).contains("李四"));
        ((RecyclerView) mute.findViewById(R.id.resultStaffRcy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the member row opens the duration dialog; the one-hour option is chosen, and
        // goView applies it.
        Dialog durations = ShadowDialog.getLatestDialog();
        durations.findViewById(R.id.id_onehour_rl).performClick();
        // while the group is handed over elsewhere, muting and unmuting fail and the row keeps its state
        IMServerSide.changeOwner(group.getGid(), "onway1101");
        durations.findViewById(R.id.goView).performClick();
        // The wait ends on either the failure toast or the muted label, so the next assertion can
        // tell failure from success.
        AppRun.idleUntil(() -> "禁言失败".equals(ShadowToast.getTextOfLatestToast()) || AppRun.texts(mute.getWindow().getDecorView()).contains("禁言中"));
        assertFalse(AppRun.texts(mute.getWindow().getDecorView()).contains("禁言中"));
        // Ownership is returned, and clicking the same dialog's goView again now succeeds.
        IMServerSide.changeOwner(group.getGid(), "onway1001");
        durations.findViewById(R.id.goView).performClick();
        AppRun.idleUntil(() -> AppRun.texts(mute.getWindow().getDecorView()).contains("禁言中"));
        // The server records onway2001, the member in row 0, as muted.
        assertTrue(IMServerSide.isMuted(group.getGid(), "onway2001"));
        // Ownership moves away again before the unmute, so that request fails and the row keeps
        // its muted label.
        IMServerSide.changeOwner(group.getGid(), "onway1101");
        ((RecyclerView) mute.findViewById(R.id.resultStaffRcy)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.removeDisableSendMsg).performClick();
        AppRun.idleUntil(() -> "解除禁言失败".equals(ShadowToast.getTextOfLatestToast()) || !AppRun.texts(mute.getWindow().getDecorView()).contains("禁言中"));
        assertTrue(AppRun.texts(mute.getWindow().getDecorView()).contains("禁言中"));
        IMServerSide.changeOwner(group.getGid(), "onway1001");

        RecyclerView grid = details.findViewById(R.id.activity_new_gv_group_member);
        // The remove tile is the last grid item, one position after the add tile.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Activity remove = AppRun.launch(AppRun.nextStarted(details));
        AppRun.idleUntil(() -> AppRun.texts(remove.getWindow().getDecorView()).contains("李四"));
        ((RecyclerView) remove.findViewById(R.id.activity_remove_group_chat_member_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        remove.findViewById(R.id.head_right).performClick();
        // The count drops from 3 to 2 once the first listed member is removed.
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).contains("聊天信息(2)"));

        details.findViewById(R.id.activity_group_owner_change).performClick();
        Activity transfer = AppRun.launch(AppRun.nextStarted(details));
        // The member left is offered for handover, and clicking that row hands ownership over and
        // closes the screen.
        AppRun.idleUntil(() -> AppRun.texts(transfer.getWindow().getDecorView()).contains("王芳"));
        ((RecyclerView) transfer.findViewById(R.id.activity_remove_group_chat_member_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idleUntil(transfer::isFinishing);

        // Logs in as the new owner, mutes the previous owner for 60000 ms, and reads the group
        // name stored after the rename.
        EMClient.getInstance().login("onway1101", "", ChatRun.NO_CALLBACK);
        EMClient.getInstance().groupManager().muteGroupMembers(group.getGid(), java.util.Collections.singletonList("onway1001"), 60000);
        assertEquals("门店一组", EMClient.getInstance().groupManager().getGroup(group.getGid()).getGroupName());
    }
}
