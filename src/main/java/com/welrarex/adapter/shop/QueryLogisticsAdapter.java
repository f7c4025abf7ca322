/*
 * Binds logistics trace entries, each showing its context text and time, into one shared row
 * layout. The first row gets the current-position icon and the main text colour; every other row
 * gets the plain icon and a lighter colour.
 */
package com.welrarex.adapter.shop;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.LogisticsModel;
import com.welrarex.utils.shop.UIUtils;

public class QueryLogisticsAdapter extends RecycleViewAdapter {
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        LogisticsModel.TracesInfoBean infoBean = (LogisticsModel.TracesInfoBean) getItem(position);
        TextView tvMsg = holder.findViewById(R.id.item_loginstics_msg);
        tvMsg.setText(infoBean.getContext());
        TextView tvTime = holder.findViewById(R.id.item_loginstics_time);
        tvTime.setText(infoBean.getFtime());

        // Both branches set the icon and both text colours, so a row's styling depends only on its
        // position and never on what its views showed before.
        ImageView currentStatus = holder.findViewById(R.id.item_loginstics_status);
        if (position == 0) {//表示最新的物流信息
            currentStatus.setImageResource(R.drawable.img_shop_loginstics_current_position_check);
            tvMsg.setTextColor(UIUtils.getColor(R.color.shop_text_main_color));
            tvTime.setTextColor(UIUtils.getColor(R.color.shop_text_main_color));
        } else {
            currentStatus.setImageResource(R.drawable.img_shop_loginstics_current_position_nor);
            tvMsg.setTextColor(UIUtils.getColor(R.color.shop_text_black_light));
            tvTime.setTextColor(UIUtils.getColor(R.color.shop_text_black_light));
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_shop_loginstics_msg;
    }
}
