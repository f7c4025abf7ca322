package com.welrarex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.home.qr_code.view.AddGroupActivity;
import com.welrarex.activity.home.qr_code.view.InvAddGroupActivity;
import com.welrarex.activity.home.qr_code.view.QrCodeActivity;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.AResultUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8: a group card, scanned from the home screen, opens the join screen; a member's invite waits for the owner,
 * who approves it from the link in the chat (InvAddGroupActivity); the owner's own card lets people in at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupJoinTest {

    /** The group card a member shows (as the group details screen starts it), read back from its QR image. */
    private static String groupCard(long shownBy) throws Exception {
        Activity card = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                .putExtra("mNickName", "142024门店群").putExtra("mHeadimg", "").putExtra("groupId", "g142024")
                .putExtra("owner_uid", "1001").putExtra("is_audit", 1).putExtra("isGroup", true).putExtra("uid", shownBy));
        assertEquals("群二维码名片", MineRun.text(card, R.id.tv_title));
        return MineRun.qrText((ImageView) card.findViewById(R.id.iv_qr_code));
    }

    /** The scanner's result handed to the home screen, and the screen it opens. */
    private static Activity scanFromHome(String code) {
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        AResultUtil.dealActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("result", code), home);
        Intent next = AppRun.nextStarted(home);
        assertEquals(AddGroupActivity.class.getName(), next.getComponent().getClassName());
        return AppRun.launch(next);
    }

    @Test
    public void memberInviteWaitsForOwnerApproval() throws Exception {
        StubServer s = AppRun.server();
        AppRun.signIn("13800000003");
        String code = groupCard(1002);

        AppRun.signIn(AppRun.CUSTOMER);
        Activity join = scanFromHome(code);
        assertTrue(MineRun.shows(join, "“王五”邀请你加入群聊"));
        join.findViewById(R.id.tv_button).performClick();
        AppRun.idleUntil(() -> "请等待群主验证".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject apply = (JsonObject) s.stored("groupApplies").get(s.stored("groupApplies").size() - 1);
        assertEquals("2001", apply.get("uids").getAsString());
        assertEquals(0, apply.get("status").getAsInt());

        AppRun.signIn(AppRun.STAFF);
        Activity approve = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), InvAddGroupActivity.class)
                .putExtra("apply_id", apply.get("id").getAsString()));
        AppRun.idleUntil(() -> MineRun.text(approve, R.id.invText).length() > 0);
        AppRun.show(approve, null, "group-join-approve");
        assertEquals("王五", MineRun.text(approve, R.id.tv_nickname));
        assertEquals("邀请了1位朋友进入“142024门店群”", MineRun.text(approve, R.id.invText));
        approve.findViewById(R.id.tv_button).performClick();
        AppRun.idleUntil(approve::isFinishing);
        assertEquals(1, apply.get("status").getAsInt());
        assertTrue(MineRun.record(s.seed("groups"), "gid", "g142024").getAsJsonArray("members").toString().contains("\"2001\""));
    }

    @Test
    public void ownersCardJoinsAtOnceAndOpensTheGroupChat() throws Exception {
        StubServer s = AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        String code = groupCard(1001);

        AppRun.signIn(MineRun.newUser(s, 5101, "13600000101"));
        Activity join = scanFromHome(code);
        join.findViewById(R.id.tv_button).performClick();
        Intent chat = AppRun.nextStarted(join);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g142024", chat.getStringExtra("single_chat_id"));
        assertTrue(MineRun.record(s.seed("groups"), "gid", "g142024").getAsJsonArray("members").toString().contains("\"5101\""));
    }
}
