/*
 * Binds each delivery address entry's consignee, mobile number and full address string into the
 * same select-address row layout.
 */
package com.welrarex.adapter.shop;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.SendAreaModel;

public class SelectAddrAdapter extends RecycleViewAdapter {
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The cast assumes the base adapter's list holds SendAreaModel.AddressListBean entries.
        final SendAreaModel.AddressListBean listBean = (SendAreaModel.AddressListBean) getItem(position);
        TextView name = holder.findViewById(R.id.tv_name);
        name.setText(listBean.getConsignee());
        TextView phone = holder.findViewById(R.id.tv_telephone);
        phone.setText(listBean.getMobile());
        TextView address = holder.findViewById(R.id.tv_addr);
        address.setText(listBean.getFull_address());
    }

    @Override
    public int getItemLayout(int position) {
        // One layout serves every position.
        return R.layout.item_select_addr;
    }
}
