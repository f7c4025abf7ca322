/*
 * Binds group members into list_group_member cells, each with a name and an avatar. Uid -1111
 * marks the add cell and uid -2222 the remove cell. These show their icons only when groupInfo's
 * category is "0", and otherwise hide the image. Ordinary members get a rounded head image loaded
 * from a URL built from their headimg.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GlideUtils;

public class GroupChatDetailsAdapter extends RecycleViewAdapter {
    GroupMemberInfoModel.GroupInfoBean groupInfo;
    private Context context;

    public GroupChatDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setGroupInfo(GroupMemberInfoModel.GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        UserInfo item = (UserInfo) getItem(position);
        ImageView headImg = (ImageView) holder.findViewById(R.id.menber_headimg_iv);
        // The image is made visible again on every bind, because a placeholder branch may have
        // hidden it on this recycled view.
        headImg.setVisibility(View.VISIBLE);
        ((TextView) holder.findViewById(R.id.menber_name_tv)).setText(item.getNickname());
        // -1111 and -2222 mark the "add member" and "remove member" placeholder entries
        if (-1111 == item.getUid()) {
            // Placeholder icons are drawn only for category "0"; other groups hide them.
            // setGroupInfo must be called before a placeholder row is bound.
            if (this.groupInfo.getCategory().equals("0")) {
                GlideUtils.loadImage(R.drawable.group_add, this.context, headImg);
            } else {
                headImg.setVisibility(View.GONE);
            }
        } else if (-2222 == item.getUid()) {
            // Same rule as the add cell, with the remove icon.
            if (this.groupInfo.getCategory().equals("0")) {
                GlideUtils.loadImage(R.drawable.group_remove, this.context, headImg);
            } else {
                headImg.setVisibility(View.GONE);
            }
        } else {
            // A headimg starting with "http" is used as-is; otherwise it is appended to VIP_URL.
            // For example, "u/1.jpg" becomes VIP_URL + "u/1.jpg". A null or empty headimg passes
            // an empty URL to loadRoundHeadImage.
            String url = "";
            if (!TextUtils.isEmpty(item.getHeadimg())) {
                if (item.getHeadimg().indexOf("http") == 0) {
                    url = item.getHeadimg();
                } else {
                    url = HttpUrl.VIP_URL + item.getHeadimg();
                }
            }
            GlideUtils.loadRoundHeadImage(this.context, url, headImg);
        }
    }

    public int getItemLayout(int position) {
        return R.layout.list_group_member;
    }
}
