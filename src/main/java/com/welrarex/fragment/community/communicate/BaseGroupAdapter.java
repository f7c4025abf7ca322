/*
 * Binds group entries into the shared communicate row layout: title, member count, round avatar,
 * and an optional highlight of the search key in the title. The key is held on the adapter through
 * setKey and applied on every bind once it is non-empty. The nested click listener routes taps by
 * view id to the callback interface registered through
 * setOnBaseCommunicateFragmentAdapterClickListener.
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
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class BaseGroupAdapter extends RecycleViewAdapter {

    private Context context;

    private OnCommonalityFragmentAdapterClickListener onCommonalityFragmentAdapterClickListener;
    /**
     * Search text to highlight in group titles; null or empty means no highlight.
     */
    private String key;

    /**
     * The key is only read in onBindData, so rows already on screen change only when they are
     * bound again.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public BaseGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        GroupBean.ListBean model = (GroupBean.ListBean) getItem(i);
        List list = getList();
        TextView tvLetter = holder.findViewById(R.id.tv_item_city_listview_letter);
        TextView tvName = holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_content = holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_head = holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView img_bg = holder.findViewById(R.id.img_canvas_bg);
        RelativeLayout rel_attention = holder.findViewById(R.id.item_vip_rel_attention);
        ImageView cb = holder.findViewById(R.id.item_vip_cb);
        ImageView iv_vp = holder.findViewById(R.id.item_vip_img_vip);
        TextView tv_num = holder.findViewById(R.id.tv_item_city_listview_num);
        // The count view is made visible on every bind. Its text is the member count followed by a
        // unit suffix, so a numbers value of 12 shows as 12 followed by that suffix.
        tv_num.setVisibility(View.VISIBLE);
        tv_num.setText("" + model.getNumbers() + "人");
        tvName.setText(model.getTitle());

        GlideUtils.loadRoundHeadImage(context, model.getImg(), img_head);
        // The highlight runs after setText so it works on the title just bound.
        if (!TextUtils.isEmpty(key)){
            AResultUtil.setKeyColor(tvName,key);
        }
    }

    /**
     * Click handler that carries uid, position, list and nickname, and dispatches on the id of the
     * tapped view.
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
                    // The row-body callback in this adapter takes only uid and nickname, with no
                    // user info.
                    onCommonalityFragmentAdapterClickListener.onClickStarActivity(uid, nickName);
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
     * Callback contract for group rows. It differs from the other adapters' versions by the
     * shorter onClickStarActivity.
     */
    public interface OnCommonalityFragmentAdapterClickListener {

        void onClickAttention(int uid, int position, List<AllFriendInfoListModel.ListBean> modelList);

        void onClickStarActivity(int uid, String nickName);
    }


    @Override
    public int getItemLayout(int itemType) {
        // Every row uses item_communicate, whatever itemType is.
        return R.layout.item_communicate;
    }
}
