/*
 * Checks four independent rules the chat screens depend on. Display names resolve from the local
 * friends table, falling back to the id or to a fixed label for the service account. The
 * red-packet screen refuses an amount over the points balance with a toast alone, and a count over
 * 100 leaves send disabled. A muted group member sees the muted bar instead of the input row. The
 * red-packet tests open the compose screen through its static starter from a bare host activity
 * and then launch the intent it queued. The mute test creates and mutes as the owner, then signs
 * in as the member.
 */
package com.welrarex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.compileredpacket.CompileRedPacketActivity;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.model.community.CreateGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Rules the chat screens rest on: shown names, the points limit of a red packet, a muted member's input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ChatRulesTest {

    /** Names come from the local friends table; an unknown id shows as itself, the service under its label. */
    @Test
    public void namesComeFromTheFriendsTable() {
        // Only the id and the nickname matter to the assertions; the other arguments just fill the
        // row.
        DemoHelper.getInstence().addSqLite("onway77", "Alice", "http://127.0.0.1/a.png", "", 0, 1, 0, 0, "1,2");
        assertEquals("Alice", EaseUserUtils.getUserInfo("onway77").getNickname());
        // An id missing from the table still yields a user object, but one with a null nickname.
        assertNull(EaseUserUtils.getUserInfo("onway78").getNickname());
        TextView nick = new TextView(RuntimeEnvironment.getApplication());
        // With no stored nickname, setUserNick shows the id itself.
        EaseUserUtils.setUserNick("onway78", nick);
        assertEquals("onway78", nick.getText().toString());
        // The service id gets a fixed label in place of its id.
        EaseUserUtils.setUserNick(EaseConstant.IM_NUMBER, nick);
        assertEquals("在线客服", nick.getText().toString());
    }

    /** More points than the balance are refused on the screen, before any confirmation or request. */
    @Test
    public void redPacketOverTheBalanceIsRefused() {
        AppRun.server();
        AppRun.signIn("13800001101");
        // A plain Activity only hosts the startActivity call, and its queued intent is read back
        // to launch the real screen.
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        CompileRedPacketActivity.startActivity(activity, "onway1001", "张三", 1);
        Activity compose = AppRun.launch(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        // The balance of 200 is awaited so that the 201 typed next is exactly one point over it.
        AppRun.idleUntil(() -> AppRun.texts(compose.getWindow().getDecorView()).contains("当前余额：200"));
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_money)).setText("201");
        // Server call count before the click; the same count afterwards shows that the refusal
        // made no request.
        int calls = AppRun.server().calls.size();
        compose.findViewById(R.id.activity_compileredpacket_btn_send).performClick();
        assertEquals("可用积分不足", ShadowToast.getTextOfLatestToast());
        // No dialog means the check fires before any confirmation dialog is built.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(calls, AppRun.server().calls.size());
    }

    /** A count over 100 keeps send off when the amount is typed after it. */
    @Test
    public void redPacketOverOneHundredStaysUnsendable() {
        AppRun.server();
        AppRun.signIn("13800001101");
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        CompileRedPacketActivity.startActivity(activity, "onway1001", "张三", 2);
        Activity compose = AppRun.launch(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_number)).setText("101");
        ((EditText) compose.findViewById(R.id.activity_compileredpacket_edt_money)).setText("50");
        // The count was typed before the amount, so typing the amount must not enable send while
        // the count is still 101.
        assertFalse(compose.findViewById(R.id.activity_compileredpacket_btn_send).isEnabled());
    }

    /** A member the owner muted finds the muted bar in place of the input row. */
    @Test
    public void mutedMemberCannotType() throws Exception {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        ChatRun.awaitIm("onway1001");
        CreateGroupModel group = ChatRun.createGroup("1101");
        // The owner mutes the member for 3600000 ms, one hour, before the session switches to that
        // member.
        EMClient.getInstance().groupManager().muteGroupMembers(group.getGid(), Collections.singletonList("onway1101"), 3600000);

        // Signing in as the member replaces the staff session, and awaitIm then waits for the
        // member's IM login.
        AppRun.signIn("13800001101");
        ChatRun.awaitIm("onway1101");
        ChatActivity chat = AppRun.launch(ChatRun.chatIntent(group.getGid(), group.getTitle(), 2));
        AppRun.idleUntil(() -> chat.findViewById(R.id.shutup_rl).getVisibility() == View.VISIBLE);
        // The un_shut_up view stays gone for the member, so only the muted bar is shown.
        assertEquals(View.GONE, chat.findViewById(R.id.un_shut_up).getVisibility());
    }
}
