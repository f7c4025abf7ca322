/*
 * Binds the user's saved shipping addresses into list rows and turns taps into actions. Edit,
 * make-default and delete go to a MyClickListener, while a tap on the row itself posts the address
 * on the RxBus tag shop_user_select_addr. The default address shows its default marker selected
 * and no delete button. Tapping the marker requests a change only for addresses that are not
 * already the default.
 */
package com.welrarex.adapter.shop;

import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

public class ShippingAddressListAdapter extends RecycleViewAdapter {
    /**
     * Public field that setOnMyClickListener also sets; it is read at click time, so it may be set
     * after binding.
     */
    public MyClickListener mListener;

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Returns before getItem when the list is missing or empty.
        if (getList() == null || getList().size() == 0) {
            return;
        }
        final AddressListModel item = (AddressListModel) getItem(position);

        TextView name = holder.findViewById(R.id.tv_item_name);
        name.setText(item.getConsignee());

        TextView phone = holder.findViewById(R.id.tv_phone);
        phone.setText(item.getMobile());

        TextView address = holder.findViewById(R.id.tv_item_addr);
        // Province, city, district and detail are joined with single spaces; a null part appears
        // as the text null.
        address.setText(item.getProvince_name() + " " + item.getCity_name() + " " + item.getDistrict_name() + " " + item.getDetaile_address());

        TextView btnDelete = holder.findViewById(R.id.tv_btn_del);

        if (item.getIs_default() == 1) {
            holder.findViewById(R.id.tv_is_default).setSelected(true);
        } else {
            holder.findViewById(R.id.tv_is_default).setSelected(false);
        }
        holder.findViewById(R.id.tv_btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.gotoEditAddrPage(item);
                }
            }
        });

        holder.findViewById(R.id.tv_is_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored for the current default (is_default == 1), so no request is made to set
                // it again.
                if (mListener != null && item != null && item.getIs_default() != 1) {
                    mListener.setIsDefaultAddr(item.getAddress_id());
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.deleteAddrOperate(item.getAddress_id());
                }
            }
        });

        holder.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted whether or not mListener is set, so any RxBus subscriber to this tag
                // receives the chosen AddressListModel in event.obj.
                Event event = new Event();
                event.obj = item;
                RxBus.get().post("shop_user_select_addr", event);
            }
        });
        // The default address gets no delete button (GONE removes it from layout); other rows set
        // it VISIBLE, so a holder's earlier state does not carry over.
        if (item.getIs_default() == 1) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    public void setOnMyClickListener(MyClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_shipping_address_list_addr;
    }

    public interface MyClickListener {
        void gotoEditAddrPage(AddressListModel item);

        void setIsDefaultAddr(String address_id);

        void deleteAddrOperate(String addr_id);
    }
}
