/*
 * Shows a filtered view of a list of conversations the caller owns. init keeps that list itself
 * and installs the adapter. refresh, run on the main thread, rebuilds the public conversations
 * list from it in order, skipping every id in screenedIds, then notifies the adapter.
 * screenListData replaces the filter and refreshes. Each row reuses or inflates
 * ease_row_chat_history and fills the name, avatar, unread badge, last message with emoji, its
 * time and a failed-send marker.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * List of conversations: name, avatar, last message, its time and the unread count. Conversations
 * whose ids were screened out (store groups shown elsewhere) are left out; conversations holds
 * exactly the rows shown, in order.
 */
public class EaseConversationList extends ListView {
    /** The conversations shown, in row order. */
    public List<EMConversation> conversations = new ArrayList<>();

    /**
     * Holds the caller's list object, not a copy, so later changes the caller makes show at the
     * next refresh.
     */
    private List<EMConversation> allConversations = new ArrayList<>();
    private final List<String> screenedIds = new ArrayList<>();
    /**
     * The adapter reads the conversations field, so rows always match that list.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given conversations (the list is kept; refresh shows its changes).
     */
    public void init(List<EMConversation> conversationList) {
        allConversations = conversationList;
        setAdapter(adapter);
        refresh();
    }

    /**
     * Leaves the conversations of the two group id lists out of the rows.
     */
    public void screenListData(List<String> groupIdOne, List<String> groupIdTwo) {
        // Clearing first makes each call replace the previous filter; null lists are skipped, so
        // two nulls screen nothing.
        screenedIds.clear();
        if (groupIdOne != null) {
            screenedIds.addAll(groupIdOne);
        }
        if (groupIdTwo != null) {
            screenedIds.addAll(groupIdTwo);
        }
        refresh();
    }

    /**
     * Rebuilds the rows from the conversation list, on the main thread.
     */
    public void refresh() {
        // conversations is changed only in this main-thread task, the thread the adapter reads it
        // on, so the count and the rows agree. Before init the source list is empty, and the
        // result is no rows.
        handler.post(() -> {
            conversations.clear();
            for (EMConversation conversation : allConversations) {
                // A linear contains check per conversation; duplicate ids in the filter do no
                // harm.
                if (!screenedIds.contains(conversation.conversationId())) {
                    conversations.add(conversation);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view; every field is set on each bind, hidden states included,
            // so values left from another conversation don't show.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = conversations.get(position);
            String username = conversation.conversationId();
            TextView name = view.findViewById(R.id.name);
            TextView unreadLabel = view.findViewById(R.id.unread_msg_number);
            TextView message = view.findViewById(R.id.message);
            TextView time = view.findViewById(R.id.time);
            ImageView avatar = view.findViewById(R.id.avatar);
            View msgState = view.findViewById(R.id.msg_state);
            View mentioned = view.findViewById(R.id.mentioned);

            EaseUserUtils.setUserNick(username, name);
            EaseUserUtils.setUserAvatar(getContext(), username, avatar);
            // The mention marker is hidden on every row by this adapter.
            mentioned.setVisibility(GONE);
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                // Counts above 99 are capped: 7 shows "7", 100 shows "···". INVISIBLE hides the
                // badge but keeps its space in the layout.
                unreadLabel.setText(unread > 99 ? "···" : String.valueOf(unread));
                unreadLabel.setVisibility(VISIBLE);
            } else {
                unreadLabel.setVisibility(INVISIBLE);
            }
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                // The digest of the last message is turned into spanned text with emoji images and
                // set as spannable.
                message.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMessage, getContext())),
                        TextView.BufferType.SPANNABLE);
                // Formats the message time as month-day and hours:minutes in the default locale,
                // with a new formatter for each bind.
                time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastMessage.getMsgTime())));
                // The failure marker shows only for an outgoing message whose status is FAIL.
                msgState.setVisibility(lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL
                        ? VISIBLE : GONE);
            } else {
                // A conversation with no last message clears all three fields, so a recycled row
                // keeps no old text.
                message.setText("");
                time.setText("");
                msgState.setVisibility(GONE);
            }
            return view;
        }
    }
}
