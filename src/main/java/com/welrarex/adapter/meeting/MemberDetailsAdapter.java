/*
 * Binds meeting attendees. Each row shows the real name, a round avatar loaded through GlideUtils,
 * and an attendance badge chosen from the status code.
 */
package com.welrarex.adapter.meeting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.meeting.MeetingDetailResultBean;
import com.welrarex.utils.GlideUtils;

public class MemberDetailsAdapter extends RecycleViewAdapter {

    private Context context;

    public MemberDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        MeetingDetailResultBean.AttendUserListBean bean = (MeetingDetailResultBean.AttendUserListBean) getItem(position);
        ImageView iv = (ImageView) holder.findViewById(R.id.menber_headimg_iv);
        TextView tv = (TextView) holder.findViewById(R.id.menber_name_tv);
        TextView tips = (TextView) holder.findViewById(R.id.tips);

        tv.setText(bean.getRealName());

        // Status 0 or 1 hides the badge, and 2 shows 迟到 on the late background. Any other value,
        // such as 3 or -1, shows 缺勤 on the default background.
        if (bean.getStatus() == 1 || bean.getStatus() == 0) {
            // Each branch sets visibility and text itself because a recycled row may still show
            // another member's badge.
            tips.setVisibility(View.GONE);
        } else if (bean.getStatus() == 2) {//2迟到
            tips.setVisibility(View.VISIBLE);
            tips.setText("迟到");
            tips.setBackgroundResource(R.drawable.acnv_tips_late);
        } else {// 缺勤
            tips.setText("缺勤");
            tips.setBackgroundResource(R.drawable.acnv_tips);
            tips.setVisibility(View.VISIBLE);

        }

        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), iv);
    }

    @Override
    public int getItemLayout(int i) {
        return R.layout.list_meeting_member;
    }
}
