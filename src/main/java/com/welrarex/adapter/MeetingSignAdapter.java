/*
 * Binds the attendee sign-in list from MeetingSignBean.AttendStaffBean rows, showing avatar, real
 * name and join state. The state text is coloured by a numeric status, and a divider is drawn
 * under every row except the last.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.meeting.MeetingSignBean;
import com.welrarex.utils.GlideUtils;

public class MeetingSignAdapter extends RecycleViewAdapter {


    private Context                   context;

    public MeetingSignAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView head       = holder.findViewById(R.id.head);
        TextView        name         = holder.findViewById(R.id.name);
        TextView statusText = holder.findViewById(R.id.statusText);
        View   bottomLint   = holder.findViewById(R.id.bottomLine);
        // Set in both branches because rows are recycled; only the last position hides the
        // divider.
        if (position == getList().size() - 1) {
            bottomLint.setVisibility(View.GONE);
        } else {
            bottomLint.setVisibility(View.VISIBLE);
        }
        MeetingSignBean.AttendStaffBean itemBean = (MeetingSignBean.AttendStaffBean) getItem(position);
        GlideUtils.loadRoundHeadImage(context, itemBean.getAvatar(), head);
        name.setText(itemBean.getRealName());
        // The text comes from getJoinStateStr while its colour comes from getStatus, so the two
        // fields are read independently.
        statusText.setText(itemBean.getJoinStateStr());
        // Statuses 1, 2 and 0 each pick a colour. Any other value keeps the current colour, which
        // on a recycled row is the colour from its earlier binding.
        switch (itemBean.getStatus()) {
            case 1:
                statusText.setTextColor(context.getResources().getColor(R.color.acnv_m_color));
                break;
            case 2:
                statusText.setTextColor(context.getResources().getColor(R.color.acnv_color_meeting_r));
                break;
            case 0:
                statusText.setTextColor(context.getResources().getColor(R.color.light_red));
                break;
                default:
                    break;
        }


    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_meeting_joinerstatus_item;
    }
}
