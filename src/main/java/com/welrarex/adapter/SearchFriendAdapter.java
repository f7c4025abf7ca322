/*
 * Shows user search results, each with an avatar, nickname, fan and member counts, and a follow
 * icon. Each bind attaches a new click listener that carries the row's position and model. A tap
 * on the follow icon is passed to the listener given to setOnSearchFriendAdapterBackCallListener,
 * which decides what to do with it. The follow icon's selected state reflects is_follow. user_type
 * and is_vip decide badge visibility, border colour and nickname colour.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.SearchUserInfoModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.view.CircleImageView;

public class SearchFriendAdapter extends RecycleViewAdapter {
    /**
     * This must be set before any follow icon is tapped, because onClick calls it without a null
     * check.
     */
    private OnSearchFriendAdapterBackCallListener onSearchFriendAdapterBackCallListener;
    private Context context;
    public SearchFriendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_searchfriend;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        SearchUserInfoModel searchUserInfoModel = (SearchUserInfoModel) getItem(position);
        CircleImageView avatar = holder.findViewById(R.id.item_searchfriend_img_avatar);
        ImageView vip = holder.findViewById(R.id.item_searchfriend_img_vip);
        TextView nickname = holder.findViewById(R.id.item_searchfriend_tv_nickname);
        TextView fansnumber = holder.findViewById(R.id.item_searchfriend_tv_fansnumber);
        TextView vipnumber = holder.findViewById(R.id.item_shoppingchat_tv_vipnumber);
        ImageView attention = holder.findViewById(R.id.item_searchfriend_img_attention);

        GlideUtils.loadAvatarImage(searchUserInfoModel.getUserinfo().getHeadimg(), context, avatar);
        nickname.setText(searchUserInfoModel.getUserinfo().getNickname());
        fansnumber.setText("粉丝数" + searchUserInfoModel.getFans_count());
        vipnumber.setText("会员数" + searchUserInfoModel.getVip_count());
        // The listener captures the position and model from this bind, so a tap reports the item
        // the row showed when it was last bound.
        attention.setOnClickListener(new SearchFriendAdapterClickListener(position, searchUserInfoModel));
        // Only an is_follow of 0 shows the icon unselected; any other value shows it selected.
        if (searchUserInfoModel.getIs_follow() == 0) {
            attention.setSelected(false);
        } else {
            attention.setSelected(true);
        }
        // There are three cases. A VIP user of type 1 gets the badge and the theme colour on
        // border and name. A non-VIP user of type 1 gets a grey border and dark name. Any other
        // user_type gets color_0075a9 on both, and the badge is hidden in both non-VIP cases.
        if (1 == searchUserInfoModel.getUserinfo().getUser_type()) {
            if (1 == searchUserInfoModel.getUserinfo().getIs_vip()) {
                vip.setVisibility(View.VISIBLE);
                avatar.setBorderColor(context.getResources().getColor(R.color.color_theme));
                nickname.setTextColor(context.getResources().getColor(R.color.color_theme));
            } else {
                vip.setVisibility(View.GONE);
                avatar.setBorderColor(context.getResources().getColor(R.color.color_d2dbd7));
                nickname.setTextColor(context.getResources().getColor(R.color.color_342e2e));
            }
        } else {
            vip.setVisibility(View.GONE);
            avatar.setBorderColor(context.getResources().getColor(R.color.color_0075a9));
            nickname.setTextColor(context.getResources().getColor(R.color.color_0075a9));
        }
    }

    public void setOnSearchFriendAdapterBackCallListener(OnSearchFriendAdapterBackCallListener onSearchFriendAdapterBackCallListener) {
        this.onSearchFriendAdapterBackCallListener = onSearchFriendAdapterBackCallListener;
    }

    public interface OnSearchFriendAdapterBackCallListener {
        void onClickAttention(int position, SearchUserInfoModel searchUserInfoModel);
    }

    /**
     * This is an inner, non-static class, so it reads the adapter's listener field at click time.
     * A listener set after the rows were bound is still used.
     */
    private class SearchFriendAdapterClickListener implements View.OnClickListener {
        private int position;
        private SearchUserInfoModel searchUserInfoModel;

        public SearchFriendAdapterClickListener(int position, SearchUserInfoModel searchUserInfoModel) {
            this.position = position;
            this.searchUserInfoModel = searchUserInfoModel;
        }

        @Override
        public void onClick(View v) {
            // This listener is attached only to the follow icon, so this case is the one that
            // fires; any other view id does nothing.
            switch (v.getId()) {
                case R.id.item_searchfriend_img_attention:
                    onSearchFriendAdapterBackCallListener.onClickAttention(position, searchUserInfoModel);
                    break;
            }
        }
    }
}
