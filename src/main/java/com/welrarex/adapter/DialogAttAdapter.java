/*
 * Shows each schedule entry as one line naming the schedule and its time span or spans, with a
 * divider under every row except the last.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.StaffScheduleInfoResultBean;

public class DialogAttAdapter extends RecycleViewAdapter {

    private Context context;

    public DialogAttAdapter(Context context){
        this.context=context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        StaffScheduleInfoResultBean.ScheduleListBean scheduleListBean= (StaffScheduleInfoResultBean.ScheduleListBean) getItem(position);
        TextView title=holder.findViewById(R.id.title);
        View vline=holder.findViewById(R.id.vline);
        // The last row hides the divider; the other rows show it again, since rows are recycled.
        if(position==getList().size()-1){
            vline.setVisibility(View.GONE);
        }else{
            vline.setVisibility(View.VISIBLE);
        }
        // Shift type 1 shows only the first span; any other type adds the second after "  ; ".
        // With no separator after the name, name X with 09:00-12:00 and 13:00-18:00 gives
        // "X09:00-12:00  ; 13:00-18:00".
        title.setText(scheduleListBean.getShiftsType()==1?
                scheduleListBean.getScheduleName() +scheduleListBean.getFirstStartTime()+"-"+scheduleListBean.getFirstEndTime():
                scheduleListBean.getScheduleName() +scheduleListBean.getFirstStartTime()+"-"+scheduleListBean.getFirstEndTime()+"  ; "+scheduleListBean.getSecondStartTime()+"-"+scheduleListBean.getSecondEndTime()
        );
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_dialog_att_item;
    }
}
