/*
 * Shows a non-scrolling list of chat conversations, limited to the ids in AResultUtil.id.
 * loadConversationList reads every conversation from the chat client and orders them newest first,
 * then moves pinned entries to the front. refreshPrivateList keeps only the listed ids and stores
 * the result in the application-wide list. initData and onResume each rebuild that shared list and
 * hand it to the adapter, and a tap opens a chat for the conversation at that position in the same
 * list.
 */
package com.welrarex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.chat.LuShangChatConversationDetailListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChildChatActivity extends BaseActivity {
    @BindView(R.id.fragment_main_swipemenu_lv)
    RecyclerView fragmentMainSwipemnuLv;

    /**
     * Created in initData; onResume calls setList on it, so it must already exist when onResume
     * runs.
     */
    private LuShangChatConversationDetailListAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        refreshPrivateList();
        List<EMConversation> conversations = LSApplication.getInstance().getList();

        // Vertical scrolling is turned off, so the RecyclerView itself never scrolls its rows.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fragmentMainSwipemnuLv.setLayoutManager(manager);
        fragmentMainSwipemnuLv.getItemAnimator().setChangeDuration(0L);// 加载数据不动画
        ((SimpleItemAnimator) fragmentMainSwipemnuLv.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new LuShangChatConversationDetailListAdapter(this);
        fragmentMainSwipemnuLv.setAdapter(adapter);
        adapter.setList(conversations);
        adapter.notifyDataSetChanged();
        // The listener reads the shared list at click time, the same one onResume passes to
        // the adapter.
        adapter.setOnItemClickListener((view, position) -> {
            List<EMConversation> current = LSApplication.getInstance().getList();
            // position indexes the shared list, so it points at the right row only while that list
            // matches what the adapter shows; the nickname is looked up by the same conversation
            // id.
            ChatActivity.startActivity(ChildChatActivity.this, current.get(
                    position).conversationId(), EaseUserUtils.getUserInfo(current.get(
                    position).conversationId()).getNickname(), 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the filtered list each time the screen returns, so new messages or unread
        // counts appear before the adapter is refreshed.
        refreshPrivateList();
        adapter.setList(LSApplication.getInstance().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int initLayout() {
        return R.layout.childchat_layout;
    }

    /**
     * 根据最后一条消息的时间排序
     * conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by the Long in each pair, largest first: times 100 and 200 sort as 200, 100;
        // equal times return 0 and keep their order because Collections.sort is stable.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    /**
     * Output order follows AResultUtil.id, not time: with id {a, b} and conversations [b, a, c],
     * the shared list becomes [a, b] and c is dropped.
     */
    private void refreshPrivateList() {
        List<EMConversation> emConversationList = loadConversationList();
        List<EMConversation> luShangList = new ArrayList<>();
        long lastChatTime = 0L;
        for (int i = 0; i < AResultUtil.id.length; i++) {
            for (int j = 0; j < emConversationList.size(); j++) {
                if (emConversationList.get(j).conversationId().equals(AResultUtil.id[i])) {
                    LogUtils.d("emConversationList.get(i).conversationId() = " + emConversationList.get(j).conversationId());
                    // Both branches add the conversation and remove it from the source list, so a
                    // repeated id in AResultUtil.id cannot add it twice; break then moves on to
                    // the next id.
                    if (emConversationList.get(j).getLastMessage() == null) {
                        luShangList.add(emConversationList.get(j));
                        emConversationList.remove(j);
                    } else {
                        int unreadMsgCount = emConversationList.get(j).getUnreadMsgCount();
                        if (lastChatTime == 0) {
                            lastChatTime = emConversationList.get(j).getLastMessage().getMsgTime();
                        } else if (lastChatTime < emConversationList.get(j).getLastMessage().getMsgTime()) {
                            lastChatTime = emConversationList.get(j).getLastMessage().getMsgTime();
                        }
                        luShangList.add(emConversationList.get(j));
                        emConversationList.remove(j);
                    }
                    break;
                }
            }

        }

        // Replaces the application-wide list that initData, onResume and the click listener all
        // read.
        LSApplication.getInstance().setList(luShangList);


    }

    private List<EMConversation> loadConversationList() {//实现单聊群聊混排
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
        // The conversation with this fixed id is taken out of the map before sorting, so it never
        // reaches the list.
        allConversations.remove("onwayknoworth");
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        synchronized (allConversations) {
            for (EMConversation conversation : allConversations.values()) {
                // A conversation without messages is keyed by the current time, so it sorts ahead
                // of every conversation that has messages; a single chat uses its last message
                // time only when it holds at least one message.
                if (conversation.isGroup()) {
                    if (conversation.getLastMessage() != null) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                    }
                } else {
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else if (conversation.conversationId().equals(EaseConstant.IM_NUMBER)) {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                    } else {
                        sortList.add(new Pair<Long, EMConversation>(System.currentTimeMillis(), conversation));
                    }
                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }


        //置顶群组放在第一位
        String topGroupId = PreferencesUtils.getSharePreStr(LSApplication.getInstance(), "topGroup");
        // When a topGroup id is saved, the group conversation with that id is moved to index 0; a
        // single chat with the same id stays where it is.
        if (!TextUtils.isEmpty(topGroupId)) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).isGroup() && topGroupId.equals(list.get(i).conversationId()))) {
                    list.add(0, list.remove(i));
                }
            }
        }
        // Runs after the top-group step, so the IM_NUMBER conversation ends up in front of the
        // pinned group: [g, x, im] with topGroup g becomes [im, g, x].
        for (int i = 0; i < list.size(); i++) {
            if (EaseConstant.IM_NUMBER.equals(list.get(i).conversationId())) {
                list.add(0, list.remove(i));
            }
        }
        return list;
    }

}
