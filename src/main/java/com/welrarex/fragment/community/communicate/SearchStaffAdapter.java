/*
 * Binds staff search results, each a UserInfo, into the shared communicate row layout. Rows show
 * nickname, a job-number and post line, round avatar, VIP badge, an optional muted label and an
 * optional highlight of the search key in the name. When built with shut true, every row shows the
 * mute label, whose text and background follow the entry's isShutUp flag. The listener is attached
 * during binding, so it only applies to rows bound after
 * setOnBaseCommunicateFragmentAdapterClickListener was called. The follow area is always hidden.
 */
package com.welrarex.fragment.community.communicate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class SearchStaffAdapter extends RecycleViewAdapter {

    private Context context;

    private OnCommonalityFragmentAdapterClickListener onCommonalityFragmentAdapterClickListener;
    /**
     * Search text to highlight in names; null or empty means no highlight.
     */
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public SearchStaffAdapter(Context context) {
        this.context = context;
    }

    /**
     * With shut true the mute label shows on every row; the single-argument constructor leaves it
     * false.
     */
    public SearchStaffAdapter(Context context, boolean shut) {
        this.context = context;
        this.shut=shut;
    }

    private boolean shut;

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        UserInfo model = (UserInfo) getItem(i);
        TextView tvLetter = holder.findViewById(R.id.shutup_text);
        if (shut){
            tvLetter.setVisibility(View.VISIBLE);
        }else {
            tvLetter.setVisibility(View.GONE);
        }
        // Text and background are set whether the label is visible or not. Muted entries get the
        // muted text on a white background; others get empty text on the att_detail_icon drawable.
        if (model.isShutUp()){
            tvLetter.setText("禁言中");
            tvLetter.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        } else {
            tvLetter.setText("");
            tvLetter.setBackgroundResource(R.drawable.att_detail_icon);
        }
        TextView tvName = holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_content = holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_head = holder.findViewById(R.id.img_item_city_listview_portrait);
        RelativeLayout rel_attention = holder.findViewById(R.id.item_vip_rel_attention);
        ImageView  iv_vp = holder.findViewById(R.id.item_vip_img_vip);
        tvName.setText(model.getNickname());
        TextView tv_duty=holder.findViewById(R.id.duty);
        if (model!=null){
            tv_duty.setVisibility(View.VISIBLE);
            // Each half falls back to the placeholder text when its field is empty.
            tv_duty.setText("工号:"+(TextUtils.isEmpty(model.getUserCode())?"暂无": model.getUserCode())+" | 岗位:"+(!TextUtils.isEmpty(model.getDutyName())? model.getDutyName():"暂无"));
        }else {
            tv_duty.setVisibility(View.GONE);
        }

            // The follow area is hidden on every staff row.
            rel_attention.setVisibility(View.GONE);
        // Row taps go to the listener set through setOnBaseCommunicateFragmentAdapterClickListener
        // when there is one; otherwise they reach the item click listener.
        if (onCommonalityFragmentAdapterClickListener != null) {
            // The listener is created on each bind with this entry's uid, position and nickname,
            // and the list as getList returns it.
            rel_content.setOnClickListener(new BaseCommunicateFragmentAdapterClickListener(model.getUid(), i, (List<UserInfo>) getList(), model.getNickname()));
        }

        GlideUtils.loadRoundHeadImage(context, model.getHeadimg(), img_head);

        //设置蓝V
        if (1 == model.getUser_type()) {
            if (1 == model.getIs_vip()) {
                tvName.setTextColor(context.getResources().getColor(R.color.black));
                iv_vp.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(context.getResources().getColor(R.color.black));
                iv_vp.setVisibility(View.GONE);
            }
        } else {
            iv_vp.setVisibility(View.GONE);
            tvName.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The highlight runs last, after the name text and colour are set.
        if (!TextUtils.isEmpty(key)){
            AResultUtil.setKeyColor(tvName,key);
        }
    }

    private class BaseCommunicateFragmentAdapterClickListener implements View.OnClickListener {

        private int uid;
        private int position;
        private List<UserInfo> modelList;
        private String nickName;

        BaseCommunicateFragmentAdapterClickListener(int uid, int position, List<UserInfo> modelList, String nickName) {
            this.uid = uid;
            this.position = position;
            this.modelList = modelList;
            this.nickName = nickName;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_item_city_listview_content:
                    // Reads the tapped entry from the captured list at the captured position.
                    onCommonalityFragmentAdapterClickListener.onClickStarActivity(uid, nickName, modelList.get(position));
                    break;
                case R.id.item_vip_rel_attention:
                    onCommonalityFragmentAdapterClickListener.onClickAttention(uid, position, modelList);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnBaseCommunicateFragmentAdapterClickListener(OnCommonalityFragmentAdapterClickListener listener) {
        this.onCommonalityFragmentAdapterClickListener = listener;
    }

    /**
     * Callback contract typed on UserInfo lists, unlike the friend-list adapters.
     */
    public interface OnCommonalityFragmentAdapterClickListener {

        void onClickAttention(int uid, int position, List<UserInfo> modelList);

        void onClickStarActivity(int uid, String nickName, UserInfo userInfo);
    }


    @Override
    public int getItemLayout(int itemType) {
        return R.layout.item_communicate;
    }
}
