/*
 * Lists meeting tasks, each showing a description and a deadline, with optional buttons. Each
 * constructor stores at most one callback: the task-list click interface or the delete callback.
 * showTaskList and showDelete set flags that onBindData reads. When a flag is on, the matching
 * views are shown and clicks are wired to the stored callback, passing the task's source id,
 * detail URI or task id. The flags only take effect on rows bound after they change.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingSummaryEditActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingTaskListActivity;
import com.welrarex.model.meeting.MeetingDetailBean;

public class MeetingCreateTaskAdapter extends RecycleViewAdapter {
    private Context context;
    /**
     * This flag is package-private and starts as false.
     */
    boolean showDelete = false;
    private MeetingSummaryEditActivity.DeleteItem deleteItem;
    private MeetingTaskListActivity.ItemClickInterface itemClickInterface;
    public MeetingCreateTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Declared between the constructors, but like the other fields it starts as false for every
     * constructor.
     */
    boolean taskList = false;
    public MeetingCreateTaskAdapter(Context context, MeetingTaskListActivity.ItemClickInterface itemClickInterface) {
        this.context = context;
        this.itemClickInterface = itemClickInterface;
    }

    public MeetingCreateTaskAdapter(Context context, MeetingSummaryEditActivity.DeleteItem deleteItem) {
        this.context = context;
        this.deleteItem = deleteItem;
    }

    /**
     * Only the flag changes; rows already on screen keep their old visibility until they are
     * rebound.
     */
    public void showDelete(boolean value) {
        showDelete = value;
    }

    public void showTaskList(boolean value) {
        taskList = value;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
       TextView dateText = holder.findViewById(R.id.data_value);
        TextView timeText = holder.findViewById(R.id.time_value);

       MeetingDetailBean.TaskListBean bean  = (MeetingDetailBean.TaskListBean) getItem(position);
       dateText.setText(bean.getDesc());
       // A null or empty deadline shows a fixed "无截止时间" text instead.
       timeText.setText(TextUtils.isEmpty(bean.getDeadline())  ? "无截止时间" : bean.getDeadline());

       ImageView delete = holder.findViewById(R.id.delete);
       TextView detail = holder.findViewById(R.id.detail);
       TextView meetingDetail = holder.findViewById(R.id.meetingDetail);
       if (taskList) {
           detail.setVisibility(View.VISIBLE);
           meetingDetail.setVisibility(View.VISIBLE);
           // When the constructor got no click interface, both views are shown but no listener is
           // attached here.
           if (itemClickInterface != null) {
               // Each lambda captures this position's bean, and rebinding replaces it, so a click
               // always refers to the task now shown.
               meetingDetail.setOnClickListener(v -> {
                   itemClickInterface.leftClick(bean.getSourceId());
               });
               detail.setOnClickListener(v -> {
                   itemClickInterface.rightClick(bean.getDetailUri());
               });
           }
       } else {
           detail.setVisibility(View.GONE);
           meetingDetail.setVisibility(View.GONE);
       }
      // Hiding the delete icon leaves any listener it already has in place, but a GONE view cannot
      // be tapped.
      if (showDelete) {
          delete.setVisibility(View.VISIBLE);
          if (deleteItem != null) {
              delete.setOnClickListener(v -> {
                  deleteItem.delete(bean.getTaskId());
              });
          }
      } else {
          delete.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_meeting_card_createtask;
    }

}
