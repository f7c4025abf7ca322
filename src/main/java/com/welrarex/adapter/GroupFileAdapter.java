package com.welrarex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.GroupInfoTypeModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.album.CommonUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import me.nereo.multi_image_selector.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 最近聊天用户会话列表的adaper
 *
 */
public class GroupFileAdapter extends RecycleViewAdapter {

    private Context context;
    private GroupFileAdapterOnBackCallListener groupFileAdapterListener;


    public GroupFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows with a local conversation for the group id show nick, avatar, unread count and last
     * message from it; rows without one fall back to the title and image held in the model.
     */
    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        final GroupInfoTypeModel groupInfoTypeModel = (GroupInfoTypeModel) getItem(position);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupInfoTypeModel.getGroupinof().getGid());
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView unreadLabel = (TextView) holder.findViewById(R.id.unread_msg_number);
        TextView message = (TextView) holder.findViewById(R.id.message);
        TextView time = (TextView) holder.findViewById(R.id.time);
        ImageView avatar = (ImageView) holder.findViewById(R.id.avatar);
        ImageView msgState = (ImageView) holder.findViewById(R.id.msg_state);
        TextView mentioned = (TextView) holder.findViewById(R.id.mentioned);

        // A new listener is made on every bind, so the click reports this row's model and the
        // position it was bound at.
        avatar.setOnClickListener(new GroupFileAdapterOnClickListener(groupInfoTypeModel, position));

        if (conversation != null) {
            // get username or group id
            String username = conversation.conversationId();
            LogUtils.i("会话列表     username:" + username);
            // 设置用户昵称
            // 注意此处忽略部分异常处理
            EaseUserUtils.setUserNick(username, name);
            EaseUser easeUser = EaseUserUtils.getUserInfo(username);
            // 这里做了个下载用户头像的判断，如果存在则不会重复下载，反之，这里的头像不存在，内部会去下载
            if (!easeUser.getAvatar().equals(avatar.getTag(R.id.avatar))) {
                EaseUserUtils.setUserAvatar(context, username, avatar);
                avatar.setTag(R.id.avatar, easeUser.getAvatar());
            } else {
                LogUtils.d("-------------------------头像图片已被加载--------------------");
            }


            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                String toChatUsername = conversation.conversationId();
                if (EaseAtMessageHelper.get().hasAtMeMsg(toChatUsername)) {
                    // The mention label stays hidden in every case; an @ mention is shown instead
                    // as the red prefix built below.
                    mentioned.setVisibility(View.GONE);
                } else {
                    mentioned.setVisibility(View.GONE);
                }
            } else {
                LogUtils.i("EMConversationType  2");
                mentioned.setVisibility(View.GONE);
            }

            // Counts above 99 show as "···" (150 gives "···", 5 gives "5"); INVISIBLE rather than
            // GONE keeps the label's space in the row.
            if (conversation.getUnreadMsgCount() > 0) { // 显示与此用户的消息未读数
                unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount() > 99 ? "···" : conversation
                        .getUnreadMsgCount()));
                unreadLabel.setVisibility(View.VISIBLE);
            } else {
                unreadLabel.setVisibility(View.INVISIBLE);
            }

            if (conversation.getAllMsgCount() != 0) { // 把最后一条消息的内容作为item的message内容
                EMMessage lastMessage = conversation.getLastMessage();
                // The digest is kept as a plain string so the mention prefix can be put in front
                // of it later.
                String content = EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)).toString();
                message.setText(content, TextView.BufferType.SPANNABLE);

                // action stays null when the attribute is missing, because the exception is
                // swallowed; any non-null value is taken as a recall.
                String action = null;
                //判断消息是否是撤回的
                try {
                    action = lastMessage.getStringAttribute("cmd_flags");
                } catch (HyphenateException e1) {
                }
                //判断消息中是否包含撤回标识
                if (action != null) {
                    message.setText(EaseUserUtils.getUserInfo(lastMessage.getFrom()).getNickname() + "撤回一条消息");
                }

                // Only unread conversations are scanned; the scan stops at the first unlistened
                // message whose em_at_list holds the current user id. The mention text set here
                // replaces any recall text set above.
                if (conversation.getUnreadMsgCount() != 0) {
                    List<EMMessage> messages = conversation.getAllMessages();
                    // 在未读消息中查找@当前用户的消息，找到后不再继续
                    messageLoop:
                    for (int i = 0; i < messages.size(); i++) {
                        EMMessage msg = messages.get(i);
                        if (!msg.isListened()) {
                            JSONArray jsons = null;
                            try {
                                jsons = msg.getJSONArrayAttribute("em_at_list");
                            } catch (HyphenateException e) {
                            }
                            if (jsons != null) {
                                for (int j = 0; j < jsons.length(); j++) {
                                    //判断是哪个用户被@了
                                    try {
                                        if (jsons.getString(j).equals(EMClient.getInstance().getCurrentUser())) {
                                            SpannableString spannableString = new SpannableString("[有人@我]" + content);
                                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                                            // Characters 0 to 6 cover exactly the six characters
                                            // of "[有人@我]", so only the prefix turns red.
                                            spannableString.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            Log.v("111", "spannableString=" + spannableString);
                                            message.setText(spannableString, TextView.BufferType.SPANNABLE);
                                            break messageLoop;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                            }
                        }
                    }
                }


                time.setText(TimeUtils.getNewChatTime(lastMessage.getMsgTime(), 1));
                // The last message time is written back into the model, so its msgtime follows the
                // local conversation.
                groupInfoTypeModel.getGroupinof().setMsgtime(lastMessage.getMsgTime());

                // The failure icon is shown only for outgoing messages whose status is FAIL.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    msgState.setVisibility(View.VISIBLE);
                } else {
                    msgState.setVisibility(View.GONE);
                }
            } else {
                message.setText("");
                time.setText("");
            }
        } else {
            name.setText(groupInfoTypeModel.getGroupinof().getTitle());
            // 8dp of padding is set around the group image loaded from the model.
            int padding = (int) CommonUtil.dp2px(context, 8);
            avatar.setPadding(padding, padding, padding, padding);
            GlideUtils.loadAvatarImage(groupInfoTypeModel.getGroupinof().getImg(), context, avatar);
            unreadLabel.setVisibility(View.INVISIBLE);
            message.setText("");
            time.setText("");
        }
    }


    /**
     * Receives the group id and the position the row was bound at.
     */
    public interface GroupFileAdapterOnBackCallListener {
        void onClickAvatar(String groupId, int position);
    }


    public void setGroupFileAdapterOnBackCallListener(GroupFileAdapterOnBackCallListener listener) {
        this.groupFileAdapterListener = listener;
    }


    private class GroupFileAdapterOnClickListener implements View.OnClickListener {
        private GroupInfoTypeModel groupInfoTypeModel;
        private int position;

        public GroupFileAdapterOnClickListener(GroupInfoTypeModel groupInfoTypeModel, int position) {
            this.groupInfoTypeModel = groupInfoTypeModel;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                // Only the avatar view id is handled; other ids do nothing.
                case R.id.avatar:
                    groupFileAdapterListener.onClickAvatar(groupInfoTypeModel.getGroupinof().getGid(), position);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.ease_row_chat_history;
    }
}
