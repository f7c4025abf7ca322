/*
 * Shows meeting attendees as avatar cells in a RecycleViewAdapter. setMeetingId and setPresenter
 * store the meeting id and a comma-separated presenter uid list for binding. onBindData shows a
 * presenter mark when the attendee's uid is in that list, and a grade badge for A, B or C. It then
 * sets up an action icon based on joinState. State 2 opens a popup with the refusal cause; state 1
 * with a journal opens ReportPreViewActivity for that journal. Every other case hides the icon and
 * removes its click listener.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.ReportPreViewActivity;
import com.welrarex.model.meeting.MeetingDetailBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

public class MeetingDetailHeadImageAdapter extends RecycleViewAdapter {

    private Context context;

    /**
     * This id is sent as the "meetingId" extra when a journal is opened; it is 0 until set.
     */
    private int meetingId;
    /**
     * The list is comma-separated, for example "12,34". It is matched whole against each uid, not
     * split into parts.
     */
    private String presenter = "";

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public MeetingDetailHeadImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        TextView name = holder.findViewById(R.id.name);
        ImageView image = holder.findViewById(R.id.image);
        ImageView signImage = holder.findViewById(R.id.sign);
        ImageView detailImage = holder.findViewById(R.id.detail);

        // This reads getList directly instead of getItem; the cast needs an AttendUserListBean at
        // every position.
        MeetingDetailBean.AttendUserListBean bean = (MeetingDetailBean.AttendUserListBean) getList().get(position);
        name.setText(bean.getRealName());

        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), image);

        ImageView presenterOwner = holder.findViewById(R.id.presenter_owner);
        // Surrounding commas prevent a partial match. For example, "12,34" becomes ",12,34,":
        // uid 34 matches ",34,", while uid 3 looks for ",3," and does not match.
        if (("," + presenter + ",").contains("," + bean.getUid() + ",")) {
            presenterOwner.setVisibility(View.VISIBLE);
        } else {
            presenterOwner.setVisibility(View.GONE);
        }

        // A null KPI throws in this switch; values other than A, B or C hide the badge.
        switch (bean.getScoreKpi()) {
            case "A":
                signImage.setVisibility(View.VISIBLE);
                signImage.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                signImage.setVisibility(View.VISIBLE);
                signImage.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                signImage.setImageResource(R.drawable.acnv_c);
                signImage.setVisibility(View.VISIBLE);
                break;
            default:
                signImage.setVisibility(View.GONE);
        }

        // The context must be an Activity here, because the popup cast throws ClassCastException
        // otherwise.
        if (bean.getJoinState() == 2) {
            detailImage.setVisibility(View.VISIBLE);
            detailImage.setImageResource(R.drawable.acnv_meeting_detail_head_notin);
            detailImage.setOnClickListener(v -> {
                AResultUtil.meetingRefusePop((Activity) context, detailImage, bean.getRealName(), bean.getRefuseCause());
            });
        } else if (bean.getJoinState() == 1) {
            // Only attendees who joined and have a non-zero journal id get the log icon.
            if (bean.getJournalId() != 0) {
                detailImage.setVisibility(View.VISIBLE);
                detailImage.setImageResource(R.drawable.acnv_meeting_detail_head_log);
                detailImage.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getJournalId());
                    intent.putExtra("meetingId", meetingId);
                    // The journal is editable only when the attendee's uid matches the logged-in
                    // user's uid.
                    intent.putExtra("couldEdit", bean.getUid() == UserManager.getInstance().getUser().getUid());
                    intent.setClass(context, ReportPreViewActivity.class);
                    context.startActivity(intent);
                });
            } else {
                // Removing the listener along with hiding the icon stops a recycled cell from
                // keeping a previous attendee's action.
                detailImage.setOnClickListener(null);
                detailImage.setVisibility(View.GONE);
            }
        } else {
            detailImage.setOnClickListener(null);
            detailImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_meeting_detail_head_item;
    }

}
