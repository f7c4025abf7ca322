/*
 * Searches the text messages of one chat conversation and opens the chat at a chosen hit. initData
 * finds the conversation named by the groupId and chatType extras and tops its loaded messages up
 * to 20 from the local store. It then takes that message list once. Each edit of the search box
 * filters the list into the adapter. A tapped result is found in the same list by message id, and
 * its index is passed to ChatActivity.
 */
package com.welrarex.activity.comminty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.chat.LuShangChatConversationSearchListAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchHistoryActivity extends BaseActivity {


    @BindView(R.id.resultRcy)
    RecyclerView resultRcy;

    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;

    @BindView(R.id.none_rl)
    RelativeLayout none_rl;


    @BindView(R.id.delete_input)
    TextView delete_input;
    private LuShangChatConversationSearchListAdapter adapter;
    private EMConversation conversation;

    @Override
    protected int initLayout() {
        return R.layout.activity_groupsearchhistory;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        String groupId = getIntent().getStringExtra("groupId");
        // chatType defaults to 2 when the extra is absent, and EaseCommonUtils maps it to the
        // conversation type used in the lookup below.
        int chatType = getIntent().getIntExtra("chatType", 2);
        adapter = new LuShangChatConversationSearchListAdapter(this);
        delete_input.setOnClickListener(view -> {
            act_communitycate_edt_content.setText("");
        });
        //第二个参数可以指定 会话的类型，可以单聊、群聊
        conversation =
            EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(chatType), true);
        // The lookup passes true as its third argument; if it still yields null, setup stops here
        // with only the back and clear buttons wired and no search listener.
        if (conversation == null) return;

        List<EMMessage> eMMessages = conversation.getAllMessages();
        //获取已经在列表中加载的消息数量
        int count = eMMessages != null ? eMMessages.size() : 0;
        //不足20条时，去db里获取更多
        if (count < conversation.getAllMsgCount() && count < 20) {
            // 获取startMsgId 之前的消息
            String msgId;
            // Older messages are fetched before the earliest loaded one (index 0), or with a null
            // id when nothing is loaded yet.
            if (eMMessages == null || eMMessages.size() <= 0) {
                msgId = null;
            } else {
                msgId = eMMessages.get(0).getMsgId();
            }
            // Example: with 5 loaded of 100 stored, it asks for 15 more to reach 20. With 25
            // loaded, or with all 3 of 3 stored already loaded, nothing is fetched.
            conversation.loadMoreMsgFromDB(msgId, 20 - count);
        }
        // Read after the load so it includes the fetched messages; both the search and the item
        // click work on this one list.
        List<EMMessage> allMessages = conversation.getAllMessages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultRcy.setLayoutManager(layoutManager);



        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    none_rl.setVisibility(View.GONE);
                    adapter.setList(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                } else {
                    List<EMMessage> matchedMessages = new ArrayList<>();
                    for (int i = 0; i < allMessages.size(); i++) {
                        EMMessage eMMessage = allMessages.get(i);
                        if (allMessages.get(i).getBody() instanceof EMTextMessageBody) {
                            // Only text bodies are tested, with a case-sensitive contains on the
                            // untrimmed input, so "Hi" does not match "hi there".
                            if (((EMTextMessageBody)eMMessage.getBody()).getMessage().contains(s.toString())) {
                                matchedMessages.add(allMessages.get(i));
                            }
                        }
                    }
                    // The no-result view shows only when a non-empty query matches nothing.
                    if (matchedMessages.size() == 0) {
                        none_rl.setVisibility(View.VISIBLE);
                    } else {
                        none_rl.setVisibility(View.GONE);
                    }
                    // The adapter is attached to the RecyclerView here, on the first non-empty
                    // query, not during initData.
                    resultRcy.setAdapter(adapter);
                    adapter.setList(matchedMessages);
                    adapter.setKey(s.toString());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setOnItemClickListener((view, position) -> {
            // Matches by message id, so the index handed to ChatActivity is the message's position
            // in allMessages, not its row in the result list.
            EMMessage message = adapter.getList().get(position);
            for (int i = 0; i < allMessages.size(); i++) {
                if (allMessages.get(i).getMsgId().equals(message.getMsgId())) {
                    ChatActivity.startActivity(
                        this,
                        groupId,
                        "",
                        chatType,
                        i);
                }
            }

        });


    }
}
