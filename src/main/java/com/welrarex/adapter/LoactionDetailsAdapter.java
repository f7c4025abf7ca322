/*
 * Provides a header adapter for location details, with one item layout and empty binding for both
 * the header and the items. setAddHeaderData replaces the header strings and asks for position 0
 * to be rebound. getItemViewType only defers to the superclass.
 */
package com.welrarex.adapter;

import com.welrarex.R;
import com.welrarex.model.home.LoactionDetailsModel;

public class LoactionDetailsAdapter extends RecyclerViewHeaderAdapter {

    public String[] strings = new String[0];


    /**
     * The array reference is kept as is, not copied; notifyItemChanged(0) rebinds only the first
     * position.
     */
    public void setAddHeaderData(String[] strs) {
        strings = strs;
        notifyItemChanged(0);
    }

    @Override
    protected void onBindItem(int position, RecycleViewAdapter.ItemViewHolder holder) {
        LoactionDetailsModel bean = (LoactionDetailsModel) getItem(position);

    }

    @Override
    protected void onBindHeader(RecycleViewAdapter.ItemViewHolder holder) {

    }

    @Override
    public int getLayout() {
        return R.layout.item_loactiondetails;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
