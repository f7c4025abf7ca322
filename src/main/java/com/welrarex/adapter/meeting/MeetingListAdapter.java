/*
 * Binds meeting list rows from MeetingListResultBean.ListBean: the title, a sentence giving date
 * and place, and the document upload tag as the state.
 */
package com.welrarex.adapter.meeting;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.meeting.MeetingListResultBean;

public class MeetingListAdapter extends RecycleViewAdapter {

    private Context context;

    public MeetingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        MeetingListResultBean.ListBean bean = (MeetingListResultBean.ListBean) getItem(position);

        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView place = (TextView) holder.findViewById(R.id.place);
        TextView state = (TextView) holder.findViewById(R.id.state);

        name.setText(bean.getTitle());

        // For a date D and address A the line reads D在A举行. A null part appears as the text null.
        place.setText(bean.getMeetingDate() + "在" + bean.getAddress() + "举行");
        // The tag is shown exactly as returned, with no mapping to another label.
        state.setText(bean.getDocUploadTag());
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.acnv_meeting_list_item;
    }
}
