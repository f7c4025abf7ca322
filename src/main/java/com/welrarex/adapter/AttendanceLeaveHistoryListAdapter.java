/*
 * Renders a leave-history list of AttHistoryListItemBean rows. Each row shows an avatar, a name,
 * the leave period with half-day markers, and a status text whose color depends on the status
 * code.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

public class AttendanceLeaveHistoryListAdapter extends RecycleViewAdapter {
    private Context context;

    public AttendanceLeaveHistoryListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        AttHistoryListItemBean bean = (AttHistoryListItemBean) getItem(position);

        ImageView head = (ImageView) viewHolder.findViewById(R.id.head);
        TextView imname = (TextView) viewHolder.findViewById(R.id.name);
        // The name comes from the logged-in user, not from the bean, so every row shows the same
        // name.
        imname.setText(UserManager.getInstance().getNickName());
        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), head);

        TextView time = (TextView) viewHolder.findViewById(R.id.time);
        // Builds the period text. Day type 1 gives 上午 and any other value gives 下午. For example,
        // start S with type 1 and end E with type 2 give "S 上午 - E 下午".
        StringBuilder beagin = new StringBuilder();
        beagin.append(bean.getStartTime()).append(" ");
        beagin.append((bean.getStartDayType() == 1) ? "上午" : "下午");
        beagin.append(" - ");
        beagin.append(bean.getEndTime()).append(" ");
        beagin.append((bean.getEndDayType() == 1) ? "上午" : "下午");

        time.setText("请假时间:" + beagin.toString());

        TextView status = (TextView) viewHolder.findViewById(R.id.status);
        status.setText(bean.getStatusDesc());
        // Status 0, 1 and 2 each have their own color. Status 3 and all other codes share
        // black_item.
        if (bean.getStatus() == 0) {
            status.setTextColor(context.getResources().getColor(R.color.leave_status_undo));
        } else if (bean.getStatus() == 1) {
            status.setTextColor(context.getResources().getColor(R.color.leave_status_pass));
        } else if (bean.getStatus() == 2) {
            status.setTextColor(context.getResources().getColor(R.color.leave_status_refuse));
        } else if (bean.getStatus() == 3) {
            status.setTextColor(context.getResources().getColor(R.color.black_item));
        } else {
            status.setTextColor(context.getResources().getColor(R.color.black_item));
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.leavehistory_list_item;
    }
}
