/*
 * Lists SearchOutDate outing records in the same row layout as the leave list. The name line is
 * the fixed label 外出 followed by the duration, and the detail line is the start-end range. Tapping
 * the name opens OutModuleDetailActivity with the record's id as the "id" extra.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.outmodule.OutModuleDetailActivity;
import com.welrarex.model.outmodule.SearchOutDate;

public class AttOutItemAdapter extends RecycleViewAdapter {
    private Context context;

    public AttOutItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        SearchOutDate item = (SearchOutDate) getItem(position);
        TextView item_name = (TextView) viewHolder.findViewById(R.id.item_name);
        TextView item_detail = (TextView) viewHolder.findViewById(R.id.item_detail);
        item_name.setText("外出:" +   item.getDuration() );
        // Formatted start and end are joined with a hyphen, so "9:00" and "11:00" give
        // "9:00-11:00".
        item_detail.setText(item.getFmtStart() + "-" + item.getFmtEnd());
        // The record id is the only data passed to the detail screen.
        item_name.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id",item.getId());
            intent.setClass(context, OutModuleDetailActivity.class);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.att_out_leave_item;
    }
}
