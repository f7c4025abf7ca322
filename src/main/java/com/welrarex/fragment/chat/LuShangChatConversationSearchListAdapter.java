/*
 * Binds each found EMMessage to a chat-history row. The sender's nickname and avatar come from
 * EaseUserUtils and the time from TimeUtils, and the body text is shown with every occurrence of
 * the current key coloured red. setKey does not refresh the list, so rows bound before the key
 * changed keep their old highlighting until they are bound again.
 */
package com.welrarex.fragment.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;

import me.nereo.multi_image_selector.utils.TimeUtils;

/**
 * Messages found by a chat-history search: sender, time and text, with each occurrence of the
 * searched key in red.
 */
public class LuShangChatConversationSearchListAdapter extends RecycleViewAdapter<EMMessage> {

    private Context context;
    private String key = "";

    public LuShangChatConversationSearchListAdapter(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        // A null key is stored as an empty string, which turns highlighting off.
        this.key = key == null ? "" : key;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.ease_row_chat_history;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        EMMessage message = getItem(position);
        TextView name = holder.findViewById(R.id.name);
        TextView content = holder.findViewById(R.id.message);
        TextView time = holder.findViewById(R.id.time);
        ImageView avatar = holder.findViewById(R.id.avatar);
        // The unread badge, send-state and mention markers are hidden on every bind, so a recycled
        // row never shows them.
        holder.findViewById(R.id.unread_msg_number).setVisibility(View.INVISIBLE);
        holder.findViewById(R.id.msg_state).setVisibility(View.GONE);
        holder.findViewById(R.id.mentioned).setVisibility(View.GONE);

        EaseUserUtils.setUserNick(message.getFrom(), name);
        EaseUserUtils.setUserAvatar(context, message.getFrom(), avatar);
        time.setText(TimeUtils.getNewChatTime(message.getMsgTime(), 1));
        // A body that is not text is shown as an empty string and gets no highlight.
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            // Each search resumes after the end of the previous match, so matches never overlap
            // and the search is case-sensitive. For example, the key "aa" in "aaaa" marks
            // positions 0 to 2 and 2 to 4, then indexOf from 4 returns -1.
            for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                // A new span object is needed for each match, because setting the same span again
                // on a Spannable moves it instead of adding a second range.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        content.setText(spannable);
    }
}
