/*
 * Lists friend requests with an avatar, nickname, optional message and time, and an accept button
 * whose state follows the request status. Only pending requests, status 0, get an enabled button
 * with a click listener that reports the row's position and model to the callback set through
 * setOnNewFriendListAdapterBackCallLisenter.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.community.NewfriendModel;
import com.welrarex.utils.GlideUtils;

public class NewfriendListAdapter extends RecycleViewAdapter {
    private Context context;
    private OnNewFriendListAdapterBackCallLisenter onNewFriendListAdapterBackCallLisenter;

    /**
     * Implemented by the host to act on an accepted request; it receives the row position and the
     * request as they were at bind time.
     */
    public interface OnNewFriendListAdapterBackCallLisenter {
        void onClickReceive(int position, NewfriendModel model);
    }

    public NewfriendListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int postion, ItemViewHolder itemViewHolder) {
        NewfriendModel data = (NewfriendModel) getItem(postion);

        ImageView imgAvatar = itemViewHolder.findViewById(R.id.item_newfriendlist_img_avatar);
        TextView tvNickName = itemViewHolder.findViewById(R.id.item_newfriendlist_tv_nickname);
        TextView tvReceive = itemViewHolder.findViewById(R.id.item_newfriendlist_tv_receive);
        TextView desc = itemViewHolder.findViewById(R.id.desc);
        TextView tvTime = itemViewHolder.findViewById(R.id.time);

        // A null or empty time or message hides its view, and a non-empty value makes it visible
        // again, so recycled rows show nothing stale.
        if (TextUtils.isEmpty(data.getTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText(data.getTime());
            tvTime.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getMessage())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(data.getMessage());
            desc.setVisibility(View.VISIBLE);
        }

        tvNickName.setText(data.getUserinfo().getNickname());
        GlideUtils.loadRoundHeadImage(context, data.getUserinfo().getHeadimg(), imgAvatar);

        // A new listener object is attached on each pending bind, carrying the position and model
        // of that bind.
        if (data.getStatus() == 0) { //0：未添加；1：已添加
            tvReceive.setOnClickListener(new NewfriendListAdapterClickListenter(postion, data));
            tvReceive.setEnabled(true);
            tvReceive.setClickable(true);
            tvReceive.setText("接受");
            tvReceive.setTextColor(context.getResources().getColor(R.color.color_step));
            tvReceive.setBackground(context.getResources().getDrawable(R.drawable.cornres_store_item_bewwfruebdlist));
        } else {
            // Added requests show a grey, disabled label with no background.
            tvReceive.setEnabled(false);
            tvReceive.setClickable(false);
            tvReceive.setText("已添加");
            tvReceive.setTextColor(Color.parseColor("#999999"));
            tvReceive.setBackground(null);
        }
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.item_newfriendlist;
    }

    public void setOnNewFriendListAdapterBackCallLisenter(OnNewFriendListAdapterBackCallLisenter onNewFriendListAdapterBackCallLisenter) {
        this.onNewFriendListAdapterBackCallLisenter = onNewFriendListAdapterBackCallLisenter;
    }

    /**
     * Holds the position and request captured when the row was bound, so the callback receives
     * those values rather than the current adapter position.
     */
    private class NewfriendListAdapterClickListenter implements View.OnClickListener {
        private int position;
        private NewfriendModel newfriendModel;

        NewfriendListAdapterClickListenter(int postion, NewfriendModel mode) {
            this.position = postion;
            this.newfriendModel = mode;
        }

        @Override
        public void onClick(View view) {
            // The id check limits the callback to the accept button; the callback must be set
            // before any tap, since it is called without a null check.
            if (view.getId() == R.id.item_newfriendlist_tv_receive) {
                onNewFriendListAdapterBackCallLisenter.onClickReceive(position, newfriendModel);
            }
        }
    }
}
