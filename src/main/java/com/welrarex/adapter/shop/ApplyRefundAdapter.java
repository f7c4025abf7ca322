/*
 * Binds refund-reason rows. Each row shows its model's reason text, and at most one row is marked
 * as selected. setSelectItem only stores the new position and refreshes no row, so the caller must
 * rebind rows before a new choice appears.
 */
package com.welrarex.adapter.shop;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.ApplyRefundModel;

public class ApplyRefundAdapter extends RecycleViewAdapter {

    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private int selectItem = -1;

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ApplyRefundModel model = (ApplyRefundModel)getItem(position);
        TextView tvContent = (TextView)holder.findViewById(R.id.item_applyrefundcase_tv_content);
        tvContent.setText(model.getReason_describe());

        if(position == selectItem){
            tvContent.setSelected(true);
        }else{
            tvContent.setSelected(false);
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_applyrefundcase;
    }
}
