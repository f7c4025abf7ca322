/*
 * Inflates item_store for each row but binds no data, so every row shows the layout unchanged.
 */
package com.welrarex.adapter;

import com.welrarex.R;

public class ClubLineStoreAdapter extends RecycleViewAdapter {
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_store;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

    }
}
