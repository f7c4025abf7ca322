/*
 * Renders an outing-history list of OutListItemBean.ListBean rows. Each row shows the staff
 * member's name and avatar, the start and end times, the duration in hours, and a status label
 * with a color. The status is mapped in place from its numeric code.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.outmodule.OutListItemBean;
import com.welrarex.utils.GlideUtils;

public class AttendanceOutHistoryListAdapter extends RecycleViewAdapter {
    private Context context;

    public AttendanceOutHistoryListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        OutListItemBean.ListBean bean = (OutListItemBean.ListBean) getItem(position);

        ImageView head = (ImageView)viewHolder.findViewById(R.id.head);
        TextView imname = (TextView)viewHolder.findViewById(R.id.name);
        // The name and avatar come from the bean's staff brief, so that object must be non-null.
        imname.setText(bean.getStaffBrief().getRealName());
        GlideUtils.loadRoundHeadImage(context, bean.getStaffBrief().getAvatar(), head);

        TextView startTime = (TextView)viewHolder.findViewById(R.id.startTime);
        TextView endTime = (TextView)viewHolder.findViewById(R.id.endTime);
        TextView dur = (TextView)viewHolder.findViewById(R.id.dur);
        startTime.setText("开始时间:" + bean.getFmtStart());
        endTime.setText("结束时间:" + bean.getFmtEnd());
        // The duration is followed by the 小时 unit. For example, a duration of 2 shows "时长:2小时".
        dur.setText("时长:"+   bean.getDuration()+ "小时");


        TextView status = (TextView)viewHolder.findViewById(R.id.status);
        // The label starts empty, so a status code outside 0–3 shows empty text in black_item.
        String  status_desc="";
        if (bean.getStatus()==0){
            status_desc="待审批";
            status.setTextColor(context.getResources().getColor(R.color.leave_status_undo));
        }else if (bean.getStatus()==1){
            status.setTextColor(context.getResources().getColor(R.color.new_public_style_color));
            status_desc="审批通过";
        }else if (bean.getStatus()==2){
            status.setTextColor(context.getResources().getColor(R.color.leave_status_refuse));
            status_desc="审批拒绝";
        }else if (bean.getStatus()==3){
            status.setTextColor(context.getResources().getColor(R.color.leave_status_refuse));
            status_desc="已撤销";
        }else{
            status.setTextColor(context.getResources().getColor(R.color.black_item));
        }
        status.setText(""+status_desc);
        /*
        * 0 、未审核
		1、审核通过
		2、审核拒绝
		3、撤销
        * */

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.outhistory_list_item;
    }
}
