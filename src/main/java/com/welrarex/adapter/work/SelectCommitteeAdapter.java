/*
 * Binds address entries into the item_select_addr layout, showing the consignee, mobile number and
 * full address of each SendAreaModel.AddressListBean.
 */
package com.welrarex.adapter.work;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.SendAreaModel;

public class SelectCommitteeAdapter extends RecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_select_addr;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Every item in the list must be an AddressListBean, or this cast throws
        // ClassCastException.
        SendAreaModel.AddressListBean bean = (SendAreaModel.AddressListBean) getItem(position);
        ((TextView) holder.findViewById(R.id.tv_name)).setText(bean.getConsignee());
        ((TextView) holder.findViewById(R.id.tv_telephone)).setText(bean.getMobile());
        ((TextView) holder.findViewById(R.id.tv_addr)).setText(bean.getFull_address());
    }

}
