/*
 * Binds each friend entry into the shared communicate row layout: nickname, a job-number and post
 * line, round avatar, follow toggle and VIP badge. onBindData reads the entry and the whole list
 * from the base adapter. It then gives both the row body and the follow area their own click
 * listener, carrying the entry's uid, bind position, list and nickname. Those listeners forward
 * taps to the callback registered through setOnBaseCommunicateFragmentAdapterClickListener, so
 * that setter has to be called before rows are tapped.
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
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class BaseCommunicateAdapter extends RecycleViewAdapter {

    /**
     * Context used for avatar loading through GlideUtils and for reading colour resources.
     */
    private Context context;

    /**
     * Callback that receives row and follow taps; it stays null until the setter is called.
     */
    private OnCommonalityFragmentAdapterClickListener onCommonalityFragmentAdapterClickListener;

    public BaseCommunicateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        AllFriendInfoListModel.ListBean model = (AllFriendInfoListModel.ListBean) getItem(i);
        List<AllFriendInfoListModel.ListBean> list = (List<AllFriendInfoListModel.ListBean>) getList();
        TextView tvLetter = holder.findViewById(R.id.tv_item_city_listview_letter);
        TextView tvName = holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_content = holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_head = holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView img_bg = holder.findViewById(R.id.img_canvas_bg);
        RelativeLayout rel_attention = holder.findViewById(R.id.item_vip_rel_attention);
        ImageView cb = holder.findViewById(R.id.item_vip_cb);
        ImageView iv_vp = holder.findViewById(R.id.item_vip_img_vip);
        tvName.setText(model.getUserinfo().getNickname());
        TextView duty=holder.findViewById(R.id.duty);
        if (model.getUserinfo()!=null){
            duty.setVisibility(View.VISIBLE);
            // Each half falls back to the placeholder text when its field is empty, so a user with
            // a job number but no post still shows both labels, with the post half reading the
            // placeholder.
            duty.setText("工号:"+(TextUtils.isEmpty(model.getUserinfo().getUserCode())?"暂无": model.getUserinfo().getUserCode())+" | 岗位:"+(!TextUtils.isEmpty(model.getUserinfo().getDutyName())? model.getUserinfo().getDutyName():"暂无"));
        }else {
            duty.setVisibility(View.GONE);
        }
        // An is_follow of -1 hides the follow area entirely. Any other value shows it, with the
        // checkbox image selected only for 1, so 0 gives a visible but unselected toggle. Both
        // branches set visibility and selection because recycled rows keep whatever the previous
        // entry left.
        if (model.getIs_follow() == -1) {
            rel_attention.setVisibility(View.GONE);
        } else {
            if (model.getIs_follow() == 1) {
                cb.setSelected(true);
            } else {
                cb.setSelected(false);
            }
            rel_attention.setVisibility(View.VISIBLE);
        }

        GlideUtils.loadRoundHeadImage(context, model.getUserinfo().getHeadimg(), img_head);

        //设置蓝V
        if (1 == model.getUserinfo().getUser_type()) {
            if (1 == model.getUserinfo().getIs_vip()) {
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

        // A fresh listener is built on each bind, so the position and uid it carries belong to the
        // entry bound now. The same listener class serves both views and tells them apart by view
        // id.
        rel_content.setOnClickListener(new BaseCommunicateFragmentAdapterClickListener(model.getUserinfo().getUid(), i, list, model.getUserinfo().getNickname()));
        rel_attention.setOnClickListener(new BaseCommunicateFragmentAdapterClickListener(model.getUserinfo().getUid(), i, list, model.getUserinfo().getNickname()));
    }

    /**
     * Click handler holding the values captured at bind time.
     */
    private class BaseCommunicateFragmentAdapterClickListener implements View.OnClickListener {

        private int uid;
        private int position;
        private List<AllFriendInfoListModel.ListBean> modelList;
        private String nickName;

        BaseCommunicateFragmentAdapterClickListener(int uid, int position, List<AllFriendInfoListModel.ListBean> modelList, String nickName) {
            this.uid = uid;
            this.position = position;
            this.modelList = modelList;
            this.nickName = nickName;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_item_city_listview_content:
                    // Looks up the entry at the captured position in the captured list at click
                    // time, and passes its user info along with uid and nickname.
                    onCommonalityFragmentAdapterClickListener.onClickStarActivity(uid, nickName, modelList.get(position).getUserinfo());
                    break;
                case R.id.item_vip_rel_attention:
                    // Passes the captured list together with the position, letting the callback
                    // find the tapped entry in it.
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
     * Callback contract: onClickAttention fires for the follow area and onClickStarActivity for
     * the row body.
     */
    public interface OnCommonalityFragmentAdapterClickListener {

        void onClickAttention(int uid, int position, List<AllFriendInfoListModel.ListBean> modelList);

        void onClickStarActivity(int uid, String nickName, UserInfo userInfo);
    }

    @Override
    public int getItemLayout(int itemType) {
        // Every row uses item_communicate, whatever itemType is.
        return R.layout.item_communicate;
    }
}
