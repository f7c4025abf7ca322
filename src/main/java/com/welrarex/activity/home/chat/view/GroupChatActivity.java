/*
 * Shows a group conversation. onCreate reads the group id from the launching intent and passes it
 * to a ChatFragment placed in the container. It also registers a message listener on the chat
 * client, which onDestroy removes again. For each incoming batch, the listener asks the fragment's
 * presenter whether the group is muted and, if so, flags that group's messages to skip
 * notification. Back presses go to the fragment first, and a new intent for another group replaces
 * this screen.
 */
package com.welrarex.activity.home.chat.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EasyUtils;

import java.util.List;

/**
 * Group-chat screen hosting ChatFragment for the group in the "ec_chat_groupid" extra.
 */
public class GroupChatActivity extends BaseActivity {

    String groupId;
    ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        groupId = getIntent().getStringExtra("ec_chat_groupid");
        Bundle bundle = new Bundle();
        // The group id travels under the userId key, next to the chatType and chat_tpye markers;
        // the keys are spelled as they stand and must match what the fragment reads.
        bundle.putInt("chatType", 2);
        bundle.putString("userId", groupId);
        bundle.putString("chat_tpye", "group");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // Registered only after chatFragment is assigned, because the listener dereferences it;
        // the anonymous listener holds this activity, so onDestroy must remove it again.
        EMClient.getInstance().chatManager().addMessageListener(mEMMessageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(mEMMessageListener);
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        View parent = findViewById(R.id.show);
        dialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only one group chat screen stays open: another group finishes this one and opens anew.
        if (groupId.equals(intent.getStringExtra("ec_chat_groupid"))) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        // After the fragment handles back, the activity closes itself only when EasyUtils reports
        // it as the single activity; otherwise back does nothing more here, since super is not
        // called.
        if (EasyUtils.isSingleActivity(this)) {
            finish();
        }
    }

    @Override
    protected String initActivityName() {
        return "GroupChatActivity";
    }

    EMMessageListener mEMMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // With do-not-disturb on for this group, its messages in the batch raise no alert.
            if (chatFragment.prensenter != null && chatFragment.prensenter.notDisturb(groupId)) {
                for (EMMessage message : messages) {
                    // Only messages addressed to this group are flagged; other conversations in
                    // the same batch keep their notifications.
                    if (groupId.equals(message.getTo())) {
                        message.setAttribute("em_ignore_notification", true);
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };
}
