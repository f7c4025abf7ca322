/*
 * Shows blocked users in the shared item_searchfriend row, with the parts of that layout that
 * don't apply here hidden. The avatar border, name colour and VIP badge are chosen from the user's
 * type and level.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.BlackListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.view.CircleImageView;

/**
 * Package Name : com.welrarex.adapter
 */

public class BlackListAdapter extends RecycleViewAdapter {
    private Context context;

    public BlackListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BlackListModel model = (BlackListModel) getItem(position);
        CircleImageView img_head = (CircleImageView) holder.findViewById(R.id.item_searchfriend_img_avatar);
        ImageView img_vip = (ImageView) holder.findViewById(R.id.item_searchfriend_img_vip);
        TextView tv_nickname = (TextView) holder.findViewById(R.id.item_searchfriend_tv_nickname);
        TextView tv_fans = (TextView) holder.findViewById(R.id.item_searchfriend_tv_fansnumber);
        TextView tv_vip = (TextView) holder.findViewById(R.id.item_shoppingchat_tv_vipnumber);
        ImageView img_attention = (ImageView) holder.findViewById(R.id.item_searchfriend_img_attention);
        // The row layout also carries a follow button, a fan count and a VIP count, which this
        // list never shows.
        img_attention.setVisibility(View.GONE);
        tv_fans.setVisibility(View.GONE);
        tv_vip.setVisibility(View.GONE);
        GlideUtils.loadAvatarImage(model.getHeadimg(), context, img_head);
        tv_nickname.setText(model.getNickname());
        // A user_type of 1 with level_id "15" gets the badge and the theme colour. Any other
        // type-1 user gets grey tones, and every other user_type gets color_0075a9. Each branch
        // sets the badge, border and name colour, so a recycled row never keeps the previous
        // user's styling.
        if(1 == model.getUser_type()){
            // Calling equals on the constant lets a null level_id fall into the non-VIP branch
            // without throwing.
            if("15".equals(model.getLevel_id())){
                img_vip.setVisibility(View.VISIBLE);
                img_head.setBorderColor(context.getResources().getColor(R.color.color_theme));
                tv_nickname.setTextColor(context.getResources().getColor(R.color.color_theme));
            }else {
                img_vip.setVisibility(View.GONE);
                img_head.setBorderColor(context.getResources().getColor(R.color.color_d2dbd7));
                tv_nickname.setTextColor(context.getResources().getColor(R.color.color_342e2e));
            }
        }else {
            img_vip.setVisibility(View.GONE);
            img_head.setBorderColor(context.getResources().getColor(R.color.color_0075a9));
            tv_nickname.setTextColor(context.getResources().getColor(R.color.color_0075a9));
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_searchfriend;
    }
}
