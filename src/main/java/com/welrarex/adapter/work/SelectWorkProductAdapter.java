/*
 * Binds WorkProductModel items into the item_select_committee layout, showing each name and a
 * check icon that reflects the item's selected flag.
 */
package com.welrarex.adapter.work;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.work.WorkProductModel;

public class SelectWorkProductAdapter extends RecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_select_committee;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        WorkProductModel bean = (WorkProductModel) getItem(position);
        ImageView iv_select = (ImageView) holder.findViewById(R.id.iv_isSelect);
        // The icon is read from the flag only when the row is bound, so changing the flag shows up
        // only after that row binds again.
        if (bean.isSelected()) {
            iv_select.setImageResource(R.drawable.img_send_group_check);
        } else {
            iv_select.setImageResource(R.drawable.img_btn_gou);
        }
        ((TextView) holder.findViewById(R.id.tv_name)).setText(bean.getName());
    }
}
