/*
 * Shows plain strings, one per row, setting each item's text into the title view of a shared
 * layout. Every item is cast to String.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;

public class MeetingDialogCaAdapter extends RecycleViewAdapter{

    private Context context;
    public MeetingDialogCaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        String name = (String) getItem(position);
        TextView titleText = holder.findViewById(R.id.title);
        titleText.setText(name);
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_meetingca_item;
    }
}
