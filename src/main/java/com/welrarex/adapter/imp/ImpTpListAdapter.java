/*
 * Supplies only a row layout. Because onBindData is empty, each row shows whatever the layout
 * defines, and no item data is bound.
 */
package com.welrarex.adapter.imp;

import android.content.Context;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;

public class ImpTpListAdapter extends RecycleViewAdapter {

    private Context context;

    public ImpTpListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.imp_wy_history_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

    }
}
