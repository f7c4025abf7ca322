/*
 * Hosts a one-to-one chat by placing a ChatFragment configured from the launch intent, and keeps
 * only one such screen alive per chat id. A Hyphenate message listener, added in onResume and
 * removed in onDestroy, marks incoming messages from the current peer as silent when the
 * presenter's do-not-disturb flag is set. When the peer sends the deleteChatEM command, the
 * listener posts message 22 to a main-thread Handler. That Handler closes the screen if the
 * command came from this chat's id.
 */
package com.welrarex.activity.home.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.view.dialog.ShareDialog;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.util.EasyUtils;

import java.util.List;

public class SingleChatActivity extends BaseActivity {

    String chatId;
    String chatNickname;
    ChatFragment chatFragment;
    SingleChatActivity dChat;
    double time;
    float getX;
    float getY;
    /**
     * Created while the activity is being built, so handleMessage and its finish call run on the
     * main thread rather than on the thread that delivered the command.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 22) {
                String userName = (String) msg.obj;
                // Closes only if the deleted chat is this one; commands from other peers are
                // ignored.
                if (chatId.equals(userName)) {
                    finish();
                }
            }
        }
    };

    /***
     * 这个方法运行到单聊聊天界面的
     *
     * @param chatId   聊天的对方hxid
     * @param nickname 聊天的对方 昵称
     * @param avatar   聊天对方的 头像
     */
    public static void startActivity(Context mContext, String chatId, String nickname, String avatar) {
        Intent intent = new Intent(mContext, SingleChatActivity.class);
        // The chat id becomes the HEAD_HXUID prefix plus the given id, and that full value is put
        // in the ec_chat_id extra.
        String hx_acclunt = HttpUrl.HEAD_HXUID + chatId;
        // Saves the peer's nickname and avatar through DemoHelper; they are not put in the intent,
        // so ec_chat_name is absent and chatNickname reads null when the screen is started this
        // way.
        DemoHelper.getInstence().addSqLite(chatId, nickname, avatar, "", 0, 0, 0, 0, "");
        intent.putExtra("ec_chat_id", hx_acclunt);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        dChat = this;
        chatId = getIntent().getStringExtra("ec_chat_id");
        chatNickname = getIntent().getStringExtra("ec_chat_name");
        String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        Bundle intent = new Bundle();
        // Arguments for ChatFragment: chatType 1 with chat_tpye set to single, plus the peer id,
        // the name and any message id to forward.
        intent.putInt("chatType", 1);
        intent.putString("userId", chatId);
        intent.putString("chat_name", chatNickname);
        intent.putString("forward_msg_id", forwardMsgId);
        intent.putString("chat_tpye", "single");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(intent);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dChat = null;
        EMClient.getInstance().chatManager().removeMessageListener(mEMMessageListener);
    }

    @Override
    protected void shareDialogShow() {
        // Shares using invitePrensenterComp and filePath, shown at the bottom of the view with id
        // show.
        ShareDialog dialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter to chat activity when click notification bar, here make sure only one chat activity
        String username = intent.getStringExtra("ec_chat_id");
        // The same chat id is handled normally; a different id makes this screen finish and
        // relaunch with the new intent, so only one chat screen stays open.
        if (chatId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Lets the fragment handle back first; the activity then finishes only when EasyUtils
        // reports it as the single activity.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            finish();
        }

    }

    @Override
    protected String initActivityName() {
        return "SingleChatActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added on each resume, while the matching removal happens only in
        // onDestroy.
        if (mEMMessageListener != null)
        EMClient.getInstance().chatManager().addMessageListener(mEMMessageListener);

    }

    EMMessageListener mEMMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Only the last message in the batch is checked, and only if it came from this chat's
            // peer.
            boolean disturb = chatFragment.prensenter.notDisturb(chatId);
            EMMessage emMessage = messages.get(messages.size() - 1);
            if (disturb && chatId.equals(emMessage.getUserName())) {
                // Setting em_ignore_notification on the message is how the silence is applied.
                emMessage.setAttribute("em_ignore_notification", true);//设置免打扰

            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // 对方删除会话时关闭聊天页面
            EMMessage emMessage = messages.get(0);
            // The command is recognised by comparing the body's string form with the literal text,
            // and only the first message in the batch is examined.
            String action = emMessage.getBody().toString();
            if ("cmd:\"deleteChatEM\"".equals(action)) {
                Message message = new Message();
                message.what = 22;
                message.obj = emMessage.getUserName();
                Log.i("tag", "-----------------------------------------------------------");
                Log.i("tag", " deleteChatEM deleteChatEM deleteChatEM " + emMessage.getUserName());
                Log.i("tag", "-----------------------------------------------------------");
                // Hands the sender id to the main-thread handler, which compares it to chatId
                // before finishing.
                mHandler.sendMessage(message);
            }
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
