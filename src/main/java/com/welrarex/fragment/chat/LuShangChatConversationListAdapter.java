package com.welrarex.fragment.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * The chat tab's conversation list. Row 0 is the summary of the service conversations
 * (AResultUtil.id), drawn from the totals given to setData; every other row is a conversation
 * whose avatar reports taps to the listener.
 */
public class LuShangChatConversationListAdapter extends LuShangChatConversationDetailListAdapter {

    private String summaryTime = "";
    private int summaryCount;
    private String summaryContent = "";
    private LuShangChatConversationListAdapterOnBackCallListener listener;

    public LuShangChatConversationListAdapter(Context context) {
        super(context);
    }

    /**
     * Totals of the summary row: time of the newest message, unread count and its text.
     */
    public void setData(String time, int count, String content) {
        this.summaryTime = time;
        this.summaryCount = count;
        this.summaryContent = content;
    }

    public void setLuShangChatConversationListAdapterOnBackCallListener(LuShangChatConversationListAdapterOnBackCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView avatar = holder.findViewById(R.id.avatar);
        if (position == 0) {
            bindSummary(holder, avatar);
            return;
        }
        EMConversation conversation = getItem(position);
        bindConversation(conversation, holder);
        avatar.setOnClickListener(v -> {
            if (listener != null) {
                String hxId = conversation.conversationId();
                EaseUser user = EaseUserUtils.getUserInfo(hxId);
                listener.onClickAvatar(hxId, position, user == null ? null : user.getNickname());
            }
        });
    }

    private void bindSummary(ItemViewHolder holder, ImageView avatar) {
        TextView name = holder.findViewById(R.id.name);
        TextView unreadLabel = holder.findViewById(R.id.unread_msg_number);
        TextView message = holder.findViewById(R.id.message);
        TextView time = holder.findViewById(R.id.time);
        name.setText(R.string.chat_summary_title);
        avatar.setOnClickListener(null);
        avatar.setClickable(false);
        avatar.setImageResource(R.drawable.img_group_default_avatar);
        message.setText(summaryContent);
        time.setText(summaryTime);
        if (summaryCount > 0) {
            unreadLabel.setText(summaryCount > 99 ? "···" : String.valueOf(summaryCount));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }
        holder.findViewById(R.id.msg_state).setVisibility(View.GONE);
        holder.findViewById(R.id.mentioned).setVisibility(View.GONE);
    }

    /**
     * Taps on a conversation's avatar.
     */
    public interface LuShangChatConversationListAdapterOnBackCallListener {
        /** hxId is the conversation id, nickName its shown name. */
        void onClickAvatar(String hxId, int position, String nickName);

        void onClickAvatar(String hxId, int position);
    }
}
