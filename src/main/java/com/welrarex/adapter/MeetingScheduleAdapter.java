/*
 * Binds meeting cards from ScheduleItemBean.ListBean rows: an organiser line, avatar, grade badge,
 * a coloured status label, and title, theme and date lines. Four action buttons are then shown or
 * hidden from the row's ButtonOnOff flags. Each visible button reports the meeting id, together
 * with a fixed action code from 1 to 10, to the ButtonCLick callback given at construction.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingScheduleActivity;
import com.welrarex.model.meeting.ScheduleItemBean;
import com.welrarex.utils.GlideUtils;

public class MeetingScheduleAdapter extends RecycleViewAdapter {
    private Context                      context;
    /**
     * Receives every button tap together with its action code.
     */
    private MeetingScheduleActivity.ButtonCLick deleteItem;

    public MeetingScheduleAdapter(Context context, MeetingScheduleActivity.ButtonCLick deleteItem) {
        this.context = context;
        this.deleteItem = deleteItem;
    }

    /**
     * Leaves deleteItem null, while onBindData still wires button listeners that call it.
     */
    public MeetingScheduleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ScheduleItemBean.ListBean listBean = (ScheduleItemBean.ListBean) getItem(position);
        TextView name = holder.findViewById(R.id.name);
        name.setText(listBean.getFirstLine());
        TextView      status   = holder.findViewById(R.id.status);
        ImageView    headImg = holder.findViewById(R.id.head_img);
        ImageView     sign     = holder.findViewById(R.id.sign);
        TextView currentFinished    = holder.findViewById(R.id.currentFinished);
        TextView currentConclusion      = holder.findViewById(R.id.currentConclusion);
        TextView currentIntrospection   = holder.findViewById(R.id.currentIntrospection);
        status.setText(listBean.getDocUploadTag());
        // Grades A, B and C each pick a badge image, and any other grade hides the badge. A null
        // grade throws a NullPointerException in this String switch.
        switch (listBean.getScoreKpi()) {
            case "A":
                sign.setVisibility(View.VISIBLE);
                sign.setImageResource(R.drawable.acnv_a);
                break;
            case "B":
                sign.setVisibility(View.VISIBLE);
                sign.setImageResource(R.drawable.acnv_b);
                break;
            case "C":
                sign.setImageResource(R.drawable.acnv_c);
                sign.setVisibility(View.VISIBLE);
                break;
            default:
                sign.setVisibility(View.GONE);
                break;
        }
        // Colours the status by its label text, and a null label throws here. A label not listed
        // has no case, so the view keeps its current colour, which on a recycled card is the
        // colour from its earlier binding.
        switch (listBean.getDocUploadTag()) {
            case "未开始":
                status.setTextColor(context.getResources().getColor(R.color.shop_edging_gray));
                break;
            case "进行中":
                status.setTextColor(context.getResources().getColor(R.color.acnv_color_meetinging));
                break;
            case "已拒绝":
            case "已结束":
                status.setTextColor(context.getResources().getColor(R.color.acnv_n_color));
                break;
            case "未参会":
                status.setTextColor(context.getResources().getColor(R.color.acnv_color_meeting_r));
                break;
            case "已取消":
                status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
        }
        GlideUtils.loadRoundHeadImage(context, listBean.getAvatar(), headImg);
        currentFinished.setText("会议标题：" + listBean.getTitle());
        currentConclusion.setText("会议议题：" + listBean.getTheme());
        currentIntrospection.setText("会议时间：" + listBean.getMeetingDate());

        // The ids do not match the roles: leftEmptyButton is the left action slot,
        // rightEmptyButton the right slot, rightFullButton the summary or attend slot, and
        // leftButton the edit slot.
        TextView leftButton  = holder.findViewById(R.id.leftEmptyButton);
        TextView rightButton = holder.findViewById(R.id.rightEmptyButton);
        TextView summary     = holder.findViewById(R.id.rightFullButton);
        TextView cancelMeeting = holder.findViewById(R.id.leftButton);

        // Only the first true flag in this chain is shown, in the order cancel (1), run again (2),
        // quit (3), refuse (4). A card with both the cancel and quit flags shows only cancel, with
        // code 1.
        if (listBean.getButtonOnOff().isCancelMeeting()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("取消会议");
            // Each listener captures this bind's listBean, so the code is reported with this
            // card's meeting id.
            leftButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 1));
        } else if (listBean.getButtonOnOff().isAgainOpen()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("再开一次");
            leftButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 2));
        } else if (listBean.getButtonOnOff().isQuit()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 3));
            leftButton.setText("退出会议");
        } else if (listBean.getButtonOnOff().isRefuse()) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 4));
            leftButton.setText("拒绝");
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // Editing content has its own slot with code 5, independent of the left chain above.
        if (listBean.getButtonOnOff().isEditMeeting()) {
            cancelMeeting.setVisibility(View.VISIBLE);
            cancelMeeting.setText("编辑会议内容");
            cancelMeeting.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 5));
        } else {
            cancelMeeting.setVisibility(View.GONE);
        }
        // Add report (6) takes the slot over take note (7) when both flags are set; with neither,
        // the slot is hidden.
        if (listBean.getButtonOnOff().isAddJournal()) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("添加汇报");
            rightButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 6));
        } else if (listBean.getButtonOnOff().isSaveNote()) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 7));
            rightButton.setText("记笔记");
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // The order is edit summary (8), attend (9), attend again (10). With none set the slot is
        // hidden, so a recycled card drops its old button.
        if (listBean.getButtonOnOff().isEditSummary()) {
            summary.setVisibility(View.VISIBLE);
            summary.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 8));
            summary.setText("编辑会议纪要");
        } else if (listBean.getButtonOnOff().isAgree()) {
            summary.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 9));
            summary.setVisibility(View.VISIBLE);
            summary.setText("参会");
        } else if (listBean.getButtonOnOff().isAgainAgree()) {
            summary.setVisibility(View.VISIBLE);
            summary.setOnClickListener(v -> deleteItem.clickItemButton(listBean.getMeetingId(), 10));
            summary.setText("重新参会");
        } else {
            summary.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_meeting_card_item;
    }

}
