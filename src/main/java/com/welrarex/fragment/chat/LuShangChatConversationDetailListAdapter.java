package com.welrarex.fragment.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import me.nereo.multi_image_selector.utils.TimeUtils;

/**
 * 会话列表: one row per conversation with name, avatar, unread count, last message and its time.
 */
public class LuShangChatConversationDetailListAdapter extends RecycleViewAdapter<EMConversation> {

    protected Context context;

    public LuShangChatConversationDetailListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.ease_row_chat_history;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        bindConversation(getItem(position), holder);
    }

    /**
     * Fills a row from the conversation. A recalled last message shows "<name>撤回一条消息"; an
     * unread message that @-mentions the current user puts a red "[有人@我]" before the text.
     */
    protected void bindConversation(EMConversation conversation, ItemViewHolder holder) {
        TextView name = holder.findViewById(R.id.name);
        TextView unreadLabel = holder.findViewById(R.id.unread_msg_number);
        TextView message = holder.findViewById(R.id.message);
        TextView time = holder.findViewById(R.id.time);
        ImageView avatar = holder.findViewById(R.id.avatar);
        View msgState = holder.findViewById(R.id.msg_state);
        View mentioned = holder.findViewById(R.id.mentioned);

        String username = conversation.conversationId();
        EaseUserUtils.setUserNick(username, name);
        EaseUserUtils.setUserAvatar(context, username, avatar);
        mentioned.setVisibility(View.GONE);

        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            unreadLabel.setText(unread > 99 ? "···" : String.valueOf(unread));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }

        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage == null) {
            message.setText("");
            time.setText("");
            msgState.setVisibility(View.GONE);
            return;
        }
        String content = EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)).toString();
        String action = null;
        try {
            action = lastMessage.getStringAttribute("cmd_flags");
        } catch (HyphenateException ignored) {
        }
        if (action != null) {
            message.setText(EaseUserUtils.getUserInfo(lastMessage.getFrom()).getNickname() + "撤回一条消息");
        } else if (unread > 0 && isAtMe(conversation.getAllMessages())) {
            SpannableString spannableString = new SpannableString("[有人@我]" + content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            message.setText(EaseSmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);
        }
        time.setText(TimeUtils.getNewChatTime(lastMessage.getMsgTime(), 1));
        msgState.setVisibility(lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether an unread (unlistened) message lists the current user in its "em_at_list".
     */
    private boolean isAtMe(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage item : messages) {
            if (item.isListened()) {
                continue;
            }
            JSONArray atList;
            try {
                atList = item.getJSONArrayAttribute("em_at_list");
            } catch (HyphenateException e) {
                continue;
            }
            for (int i = 0; atList != null && i < atList.length(); i++) {
                try {
                    if (atList.getString(i).equals(me)) {
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
