/*
 * Covers joining a chat group through its QR card. The helpers render a card and read its text
 * back from the QR image. They then hand that text to the home screen as a scan result and open
 * the join screen it starts. In the first test the staff owner creates a group with uid 1002 and
 * updates it with flag 1. The member's card is read from the group details, the customer applies,
 * and the owner accepts from the chat notice; the server's group then lists uid 2001. In the
 * second test a new user scans the owner's card and goes straight to the group chat.
 */
package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.home.qr_code.view.AddGroupActivity;
import com.welrarex.activity.home.qr_code.view.InvAddGroupActivity;
import com.welrarex.activity.home.qr_code.view.QrCodeActivity;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.single.EMChatSingleApi;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.AResultUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * Job: a group card, scanned from the home screen, opens the join screen; a member's card (from the group details)
 * makes an application that the owner confirms from the link in the group chat (InvAddGroupActivity); the owner's own
 * card lets people in at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupJoinTest {

    /** The group card a member shows (as the group details screen starts it), read back from its QR image. */
    private static String groupCard(long shownBy) throws Exception {
        // The owner 1001, group g142024 and is_audit 1 are fixed, so only the uid showing the card
        // varies; the one caller passes the owner.
        Activity card = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                .putExtra("mNickName", "142024门店群").putExtra("mHeadimg", "").putExtra("groupId", "g142024")
                .putExtra("owner_uid", "1001").putExtra("is_audit", 1).putExtra("isGroup", true).putExtra("uid", shownBy));
        assertEquals("群二维码名片", MineRun.text(card, R.id.tv_title));
        // Returns the text decoded from the rendered QR bitmap, the same string the scan is fed
        // below.
        return AppRun.qrText((ImageView) card.findViewById(R.id.iv_qr_code));
    }

    /** The scanner's result handed to the home screen, and the screen it opens. */
    private static Activity scanFromHome(String code) {
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        // The scan arrives as request code 1011 with RESULT_OK and the code under the result
        // extra. The helper asserts that the join screen is what home starts.
        AResultUtil.dealActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("result", code), home);
        Intent next = AppRun.nextStarted(home);
        assertEquals(AddGroupActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.launch(next);
    }

    /** A group chat as the chat list opens it. */
    private static Intent groupChat(String gid, String title) {
        // single_chat_id carries the group id, and chat_type is 2 for both group chats opened
        // here.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("single_chat_id", gid).putExtra("single_chat_name", title).putExtra("chat_type", 2);
    }

    @Test
    public void memberCardApplicationIsConfirmedFromTheOwnersChat() throws Exception {
        StubServer s = AppRun.server();
        // The owner's group with 王五, which lets people in only with the owner's approval.
        AppRun.signIn(AppRun.STAFF);
        // With type 1, owner uid 1001 and str_id 1002, the group is created with one other member.
        // toBlocking().first() waits for the single response.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1001");
        params.put("str_id", "1002");
        params.put("type", "1");
        CreateGroupModel group = EMChatSingleApi.getInstance().addChatGroup(params).toBlocking().first().getData();
        Object[] approval = new Object[1];
        // The update runs asynchronously, so either its result or its error fills the one-element
        // slot, and either one ends the wait.
        new GroupChatDetailsPresenterSingleApi().apiEasemobGroupUpdate("", "", group.getGid(), 1)
                .subscribe(done -> approval[0] = done, failed -> approval[0] = failed);
        AppRun.idleUntil(() -> approval[0] != null);

        // 王五 shows the group's card from the group details.
        AppRun.signIn("13800000003");
        ChatActivity memberChat = AppRun.launch(groupChat(group.getGid(), group.getTitle()));
        // The suffix (2) is the member count: the owner and uid 1002.
        AppRun.idleUntil(() -> MineRun.shows(memberChat, group.getTitle() + "(2)"));
        memberChat.findViewById(R.id.activity_new_chat_img_user).performClick();
        Activity details = AppRun.launch(AppRun.nextStarted(memberChat));
        AppRun.idleUntil(() -> MineRun.shows(details, "聊天信息(2)"));
        details.findViewById(R.id.activity_new_rel_group_qrcode).performClick();
        Activity card = AppRun.launch(AppRun.nextStarted(details));
        assertEquals("群二维码名片", MineRun.text(card, R.id.tv_title));
        String code = AppRun.qrText((ImageView) card.findViewById(R.id.iv_qr_code));

        AppRun.signIn(AppRun.CUSTOMER);
        Activity join = scanFromHome(code);
        // The join screen names the member who showed the card as the inviter.
        assertTrue(MineRun.shows(join, "“王五”邀请你加入群聊"));
        join.findViewById(R.id.tv_button).performClick();
        // Here the join only files an application, which the wait-for-owner toast signals.
        AppRun.idleUntil(() -> "请等待群主验证".equals(ShadowToast.getTextOfLatestToast()));

        // The owner confirms it from the link in the group chat.
        AppRun.signIn(AppRun.STAFF);
        // After switching back to the owner, the chat client must be logged in as that user and
        // must hold the group's conversation before the chat screen is opened.
        AppRun.idleUntil(() -> "onway1001".equals(EMClient.getInstance().getCurrentUser())
                && EMClient.getInstance().chatManager().getConversation(group.getGid()) != null);
        ChatActivity ownerChat = AppRun.launch(groupChat(group.getGid(), group.getTitle()));
        TextView[] notice = new TextView[1];
        // The notice view is searched from the decor view and kept in a one-element array, so the
        // lambda can fill it and the code after the wait can use it.
        AppRun.idleUntil(() -> (notice[0] = ownerChat.getWindow().getDecorView().findViewById(R.id.aff_text)) != null
                && notice[0].getText().toString().equals("王五邀请李四加入群聊 去确认"));
        AppRun.show(ownerChat, null, "group-join-notice");
        ((Spanned) notice[0].getText()).getSpans(0, notice[0].getText().length(), ClickableSpan.class)[0].onClick(notice[0]);
        // The first clickable span in the notice text is clicked directly. The intent it starts
        // must be the approve screen.
        Intent toApprove = AppRun.nextStarted(ownerChat);
        assertEquals(InvAddGroupActivity.class.getName(), toApprove.getComponent().getClassName());
        Activity approve = AppRun.launch(toApprove);
        // invText stays empty until the screen has loaded the application.
        AppRun.idleUntil(() -> MineRun.text(approve, R.id.invText).length() > 0);
        AppRun.show(approve, null, "group-join-approve");
        assertEquals("王五", MineRun.text(approve, R.id.tv_nickname));
        assertEquals("邀请了1位朋友进入“" + group.getTitle() + "”", MineRun.text(approve, R.id.invText));
        approve.findViewById(R.id.tv_button).performClick();
        AppRun.idleUntil(approve::isFinishing);
        // Accepting adds uid 2001 to the group's member array on the server. The array is matched
        // as JSON text, hence the quoted id.
        assertTrue(s.stored("chat_groups").stream().anyMatch(g -> ((JsonObject) g).get("gid").getAsString().equals(group.getGid())
                && ((JsonObject) g).getAsJsonArray("members").toString().contains("\"2001\"")));
    }

    @Test
    public void ownersCardJoinsAtOnceAndOpensTheGroupChat() throws Exception {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        String code = groupCard(1001);

        // A new user 5101 keeps this join from depending on any earlier membership.
        AppRun.signIn(MineRun.newUser(s, 5101, "13600000101"));
        Activity join = scanFromHome(code);
        join.findViewById(R.id.tv_button).performClick();
        // No approval step: tapping join starts the chat for g142024 right away, and the seed
        // group then lists 5101 as a member.
        Intent chat = AppRun.nextStarted(join);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g142024", chat.getStringExtra("single_chat_id"));
        assertTrue(MineRun.record(s.seed("groups"), "gid", "g142024").getAsJsonArray("members").toString().contains("\"5101\""));
    }
}
