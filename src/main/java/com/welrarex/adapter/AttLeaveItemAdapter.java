/*
 * Lists SearchOutDate leave records, one text row each. The name line shows the leave type and
 * duration, and the detail line shows the date. Tapping the name opens LeaveNewDetailActivity with
 * the record's id passed as the "id" extra.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.attendance.LeaveNewDetailActivity;
import com.welrarex.model.outmodule.SearchOutDate;

public class AttLeaveItemAdapter extends RecycleViewAdapter {
    private Context context;

    public AttLeaveItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        SearchOutDate item = (SearchOutDate) getItem(position);
        TextView item_name = (TextView) viewHolder.findViewById(R.id.item_name);
        TextView item_detail = (TextView) viewHolder.findViewById(R.id.item_detail);
        // Joins type text and duration with a colon. For example, type "A" and duration 2 give
        // "A:2".
        item_name.setText(item.getVctTypeText()+":"+   item.getDuration() );
        item_detail.setText(item.getDate());

        // Only the name view is clickable. Starting from the stored context means it must be able
        // to start activities.
        item_name.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id",item.getId());
            intent.setClass(context, LeaveNewDetailActivity.class);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.att_out_leave_item;
    }
}
