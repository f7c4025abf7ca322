/*
 * Drives one red packet end to end between two signed-in users sharing a newly created group. The
 * staff member creates the group and builds one chat intent, and that same intent is reused for
 * both users' chat screens. The member 13800001101 composes and confirms the packet. The staff
 * member then opens it from the newest chat row, grabs a share, and follows through to the details
 * and history screens. Each step waits on visible text before moving on, because the screens fill
 * in asynchronously.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.model.community.CreateGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Points red packets: a member sends one into the group from the chat's "+" menu, another member
 * grabs a share in the chat and sees the packet's details and then the packet history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RedPacketTest {

    @Test
    public void packetSentInGroupIsGrabbedByAnotherMember() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        // The group holds the uids 2001 and 1101, and so includes the member who signs in next and
        // sends the packet.
        CreateGroupModel group = ChatRun.createGroup("2001,1101");
        // Built once, before the user changes, so both sign-ins open the same group; the trailing
        // 2 is passed through as the chat intent's third argument.
        Intent intent = ChatRun.chatIntent(group.getGid(), group.getTitle(), 2);

        AppRun.signIn("13800001101");
        ChatRun.awaitIm("onway1101");
        // The first chat screen is owned by the sending member and is finished before the staff
        // member signs back in.
        ChatActivity chat = AppRun.launch(intent);
        chat.findViewById(R.id.activity_singlechat_img_add).performClick();
        AppRun.idleUntil(() -> chat.findViewById(R.id.activity_singlechat_tv_redpackage).isShown());
        chat.findViewById(R.id.activity_singlechat_tv_redpackage).performClick();
        // The "+" panel's red packet entry starts the compose screen, which is launched from the
        // intent the chat started.
        Activity compose = AppRun.launch(AppRun.nextStarted(chat));
        // The balance must show 200 before the fields are filled, so the amount of 30, split into
        // 2 shares, is checked against a loaded balance.
        AppRun.idleUntil(() -> AppRun.texts(compose.getWindow().getDecorView()).contains("当前余额：200"));
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_money)).setText("30");
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_number)).setText("2");
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_doc)).setText("周末加油");
        compose.findViewById(R.id.activity_compileredpacket_btn_send).performClick();
        // The send button opens a confirmation dialog rather than sending, so the packet goes out
        // only after the affirm button below.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.show(compose, confirm, "red-packet-compose");
        confirm.findViewById(R.id.dialog_compilredpacket_btn_affirm).performClick();
        // Done when the compose screen closes and the packet's greeting appears in the sender's
        // chat.
        AppRun.idleUntil(() -> compose.isFinishing() && AppRun.texts(chat.getWindow().getDecorView()).contains("周末加油"));
        chat.finish();

        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        ChatActivity chat2 = AppRun.launch(intent);
        // "查看红包" is the packet row's label, so waiting for it means the staff member's chat has
        // loaded the packet.
        AppRun.idleUntil(() -> AppRun.texts(chat2.getWindow().getDecorView()).contains("查看红包"));
        RecyclerView list = chat2.findViewById(R.id.activity_singlechat_rv);
        // The packet is the newest message, so it sits at the last adapter position; tapping its
        // bubble opens the grab dialog.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.bubble).performClick();
        // getLatestDialog still returns the compose confirmation until a newer dialog exists, so
        // the wait compares against it.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog grab = ShadowDialog.getLatestDialog();
        AppRun.show(chat2, grab, "red-packet-grab");
        grab.findViewById(R.id.dialog_redpacket_img_open).performClick();
        Activity details = AppRun.launch(AppRun.nextStarted(chat2));
        // The list's toString is searched because "已领取1/2" can be part of a longer text, whereas
        // contains on the list needs an exact element; 1 of the 2 shares is taken.
        AppRun.idleUntil(() -> AppRun.texts(details.getWindow().getDecorView()).toString().contains("已领取1/2"));
        AppRun.show(details, null, "red-packet-details");
        assertTrue(AppRun.texts(details.getWindow().getDecorView()).contains("张三"));

        details.findViewById(R.id.activity_redpacketdetails_tv_record).performClick();
        // The details screen's record entry starts the history screen; "共1个红包" means the one
        // packet just grabbed.
        Activity history = AppRun.launch(AppRun.nextStarted(details));
        AppRun.idleUntil(() -> AppRun.texts(history.getWindow().getDecorView()).contains("共1个红包"));
        AppRun.show(history, null, "red-packet-history");
        assertTrue(AppRun.texts(history.getWindow().getDecorView()).contains("王芳"));
    }
}
