/*
 * Draws a horizontal row of friend avatars, each loaded through GlideUtils from the friend's
 * userinfo. The border colour depends on account kind. user_type 1 with is_vip 1 gets the theme
 * colour and a visible VIP badge. user_type 1 without VIP gets color_d2dbd7, and any other
 * user_type gets color_0075a9. Both non-VIP branches hide the badge explicitly, so a reused view
 * never keeps a badge from an earlier friend.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.view.CircleImageView;

public class ReportPermissionSettingMemberAdapter extends RecycleViewAdapter {
    private Context context;
    public ReportPermissionSettingMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_horizontal;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        AllFriendInfoListModel.ListBean allFriendInfoListModel = (AllFriendInfoListModel.ListBean) getItem(position);
        CircleImageView avatar = holder.findViewById(R.id.item_commintygroupdetails_horizontal);
        ImageView vipView = holder.findViewById(R.id.item_commintygroupdetails_horizontal_img_vip);
        GlideUtils.loadAvatarImage(allFriendInfoListModel.getUserinfo().getHeadimg(), context, avatar);
        if (1 == allFriendInfoListModel.getUserinfo().getUser_type()) {
            if (1 == allFriendInfoListModel.getUserinfo().getIs_vip()) {
                avatar.setBorderColor(context.getResources().getColor(R.color.color_theme));
                vipView.setVisibility(View.VISIBLE);
            } else {
                avatar.setBorderColor(context.getResources().getColor(R.color.color_d2dbd7));
                vipView.setVisibility(View.GONE);
            }
        } else {
            avatar.setBorderColor(context.getResources().getColor(R.color.color_0075a9));
            vipView.setVisibility(View.GONE);
        }
    }
}
