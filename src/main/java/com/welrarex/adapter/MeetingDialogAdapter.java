/*
 * Shows a list of strings and colors the row whose index equals the stored position with the
 * highlight color. Every other row gets the normal color. setPosition does not rebind rows.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;

public class MeetingDialogAdapter extends RecycleViewAdapter {
    private Context context;
    /**
     * This field shadows the onBindData parameter of the same name. It starts at 100, so the row
     * at index 100 is highlighted if the list has one.
     */
    private int position = 100;

    public MeetingDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        String s = (String) getItem(position);
        TextView textView = holder.findViewById(R.id.name);
        textView.setText(s);

        if (this.position == position) {
            textView.setTextColor(context.getResources().getColor(R.color.acnv_m_color));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black_item));
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.acnv_meeting_dialog_item;
    }
}
