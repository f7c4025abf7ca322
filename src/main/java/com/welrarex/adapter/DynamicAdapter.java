/*
 * Binds DynamicFragmentModel rows into item_fragment_dynamic and passes taps on the praise,
 * message and collect areas to a single listener. onBindData gives each of the three areas its own
 * DynamicFragmentOnClick, which captures the bound position and model. The click handler then
 * chooses the callback by the clicked view's id. onClick calls the listener field directly, so
 * setOnClickCallBackDynamicAdapterListener must run before the first tap.
 */
package com.welrarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.home.DynamicFragmentModel;

/**
 * 动态adapter
 */

public class DynamicAdapter extends RecycleViewAdapter {

    /**
     * This is the one receiver for all three action callbacks, and it is shared by every row.
     */
    public OnClickCallBackDynamicAdapterListener onClickCallBackDynamicAdapterListener;

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The cast assumes every item in the base list is a DynamicFragmentModel.
        DynamicFragmentModel model = (DynamicFragmentModel) getItem(position);
        ImageView img_portrait = holder.findViewById(R.id.item_fragment_dynamic_img_portrait);
        TextView tv_nickname = holder.findViewById(R.id.item_dynamic_tv_nickname);
        TextView tv_classify = holder.findViewById(R.id.item_fragment_dynamic_tv_classify);
        TextView tv_time = holder.findViewById(R.id.item_fragment_dynamic_tv_time);
        TextView tv_signature = holder.findViewById(R.id.item_fragment_dynamic_tv_signature);
        ImageView img_advertise = holder.findViewById(R.id.item_fragment_dynamic_img_advertise);
        TextView tv_content = holder.findViewById(R.id.item_fragment_dynamic_tv_content);
        TextView tv_label = holder.findViewById(R.id.item_fragment_dynamic_tv_label);
        LinearLayout linearLayout_praise = holder.findViewById(R.id.item_fragment_dynamic_linearlayout_praise);
        LinearLayout linearLayout_message = holder.findViewById(R.id.item_fragment_dynamic_linearlayout_message);
        LinearLayout linearLayout_collect = holder.findViewById(R.id.item_fragment_dynamic_linearlayout_collect);
        // A new listener on each bind replaces the one left by the row's previous data. A recycled
        // holder therefore reports its current position and model, not stale ones.
        linearLayout_praise.setOnClickListener(new DynamicFragmentOnClick(position, model));
        linearLayout_message.setOnClickListener(new DynamicFragmentOnClick(position, model));
        linearLayout_collect.setOnClickListener(new DynamicFragmentOnClick(position, model));
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_fragment_dynamic;
    }

    public interface OnClickCallBackDynamicAdapterListener {
        void onClickPraise(int position, DynamicFragmentModel model);

        void onClickMessage(int position, DynamicFragmentModel model);

        void onClickCollect(int position, DynamicFragmentModel model);
    }

    public void setOnClickCallBackDynamicAdapterListener(OnClickCallBackDynamicAdapterListener listener) {
        this.onClickCallBackDynamicAdapterListener = listener;
    }

    /**
     * Holds the position and model captured at bind time. The same class serves all three areas,
     * and the id switch below decides which callback runs.
     */
    private class DynamicFragmentOnClick implements View.OnClickListener {

        int position;
        DynamicFragmentModel dynamicModel;

        public DynamicFragmentOnClick(int position, DynamicFragmentModel dynamicModel) {
            this.position = position;
            this.dynamicModel = dynamicModel;
        }

        @Override
        public void onClick(View v) {
            // An id other than the three action areas matches no case and triggers no callback.
            switch (v.getId()) {
                case R.id.item_fragment_dynamic_linearlayout_collect:
                    onClickCallBackDynamicAdapterListener.onClickCollect(position, dynamicModel);
                    break;
                case R.id.item_fragment_dynamic_linearlayout_message:
                    onClickCallBackDynamicAdapterListener.onClickMessage(position, dynamicModel);
                    break;
                case R.id.item_fragment_dynamic_linearlayout_praise:
                    onClickCallBackDynamicAdapterListener.onClickPraise(position, dynamicModel);
                    break;
            }
        }
    }

}
