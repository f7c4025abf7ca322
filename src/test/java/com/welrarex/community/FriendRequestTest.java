/*
 * Drives a friend request through two signed-in users. The staff user sends a request with a
 * message from the send-check screen. The customer user then sees the sender and the message in
 * the new-friends list, accepts the request, and the profile card for uid 1001 offers a send
 * button. Posts.reset clears the friend_applies and friends stores first, so requests or
 * friendships left by earlier tests cannot decide the result.
 */
package com.welrarex.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.comminty.friend.add.AddFriendActivity;
import com.welrarex.activity.comminty.friend.newfriendlist.NewFriendListActivity;
import com.welrarex.activity.comminty.searchfriend.SendCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job: a request sent with a message (the H5 profile's "send check") is accepted in the receiver's new-friends list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendRequestTest {

    @Test
    public void requestWithMessageIsAccepted() {
        AppRun.server();
        Posts.reset();
        AppRun.signIn(AppRun.STAFF);
        SendCheckActivity send = Robolectric.buildActivity(SendCheckActivity.class,
                new Intent().putExtra("uid", "2001")).setup().get();
        ((EditText) send.findViewById(R.id.act_communitycate_edt_content)).setText("我是张三");
        Screen.tap(send, "发送");
        // Switching user only after the send screen finishes keeps the request ahead of the
        // receiver's list load.
        AppRun.idleUntil(send::isFinishing);

        AppRun.signIn(AppRun.CUSTOMER);
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        // Screen.text waits until a visible view shows exactly this text, so these checks also
        // wait for the list to fill.
        Screen.text(list, "张三");
        Screen.text(list, "我是张三");
        Screen.tap(list, "接受");
        // After the accept tap, the same row's button text changes to the added state.
        Screen.text(list, "已添加");
        AppRun.show(list, null, "new-friends");

        AddFriendActivity card = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("KEY_UID", "1001")).setup().get();
        assertTrue("now friends: the card offers to send a message", Screen.text(card, "发送") != null);
    }
}
