/*
 * Binds one notification entry per row: the sender's avatar, a nickname line built together with
 * the entry title, the content text, the time, an unread dot and a VIP badge. The nickname colour
 * and the badge depend on the sender's user type and VIP flag, and the Context given to the
 * constructor is used for the colour lookups and for image loading.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.MessageNotifyModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.TextViewUtils;

public class MessageNotifyAdapter extends RecycleViewAdapter {
    private Context context;

    public MessageNotifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int postion, ItemViewHolder itemViewHolder) {
        MessageNotifyModel.ListBean data = (MessageNotifyModel.ListBean) getItem(postion);
        ImageView imgPortrait = itemViewHolder.findViewById(R.id.item_messagenotify_img_portrait);
        ImageView imgCanvas = itemViewHolder.findViewById(R.id.img_canvas_bg);
        TextView tvNickName = itemViewHolder.findViewById(R.id.item_messagenotify_tv_nickname);
        TextView tvContent = itemViewHolder.findViewById(R.id.item_messagenotify_tv_content);
        TextView tvTime = itemViewHolder.findViewById(R.id.item_messagenotify_tv_time);
        ImageView imgDot = itemViewHolder.findViewById(R.id.item_messagemotify_img_dot);
        ImageView imgVip = itemViewHolder.findViewById(R.id.item_messagenotify_img_vip);

        // Only an is_read value of 0 shows the dot; any other value, such as 1, hides it, so a row
        // recycled from an unread entry is reset.
        if (data.getIs_read() == 0) {
            imgDot.setVisibility(View.VISIBLE);
        } else {
            imgDot.setVisibility(View.GONE);
        }

        // Three cases pick the colour: user_type 1 with is_vip 1 gets the theme colour and the
        // badge, user_type 1 without VIP gets the dark colour, and every other user type gets the
        // blue colour without the badge.
        if (1 == data.getUserinfo().getUser_type()) {
            if (1 == data.getUserinfo().getIs_vip()) {
                imgVip.setVisibility(View.VISIBLE);
                TextViewUtils.getInstance().textViewUpdateColor(data.getUserinfo().getNickname(), context, data.getTitle(), tvNickName, R.color.color_theme);
            } else {
                imgVip.setVisibility(View.GONE);
                TextViewUtils.getInstance().textViewUpdateColor(data.getUserinfo().getNickname(), context, data.getTitle(), tvNickName, R.color.color_342e2e);
            }
        } else {
            imgVip.setVisibility(View.GONE);
            TextViewUtils.getInstance().textViewUpdateColor(data.getUserinfo().getNickname(), context, data.getTitle(), tvNickName, R.color.color_0075a9);
        }
        tvContent.setText(data.getContent());
        tvTime.setText(data.getTime());

        GlideUtils.loadRoundHeadImage(context, data.getUserinfo().getHeadimg(), imgPortrait);
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.item_messagenotify;
    }
}
