/*
 * Renders an approval history list into the fixed result history layout. Each entry shows its
 * reviewer's avatar, name, organisation and duty, the approval opinion, and a status label
 * coloured by the op code. The connector line is hidden on the last row. The context given to the
 * constructor supplies image loading and colour lookups.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.utils.GlideUtils;

public class OutModuleSpListAdapter extends RecycleViewAdapter<OutDetailBean.ApprovalListBean> {

    private Context context;

    public OutModuleSpListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        OutDetailBean.ApprovalListBean approvalBean = getItem(position);
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView name_h = (TextView) holder.findViewById(R.id.head_name);
        ImageView head_icon = (ImageView) holder.findViewById(R.id.head);
        TextView title = (TextView) holder.findViewById(R.id.p_title);
        TextView suc = (TextView) holder.findViewById(R.id.suc);
        TextView state = (TextView) holder.findViewById(R.id.state);
        TextView time = (TextView) holder.findViewById(R.id.time);
        TextView b_time = (TextView) holder.findViewById(R.id.b_time);
        View vline = holder.findViewById(R.id.vline);
        // The image view is always used for the avatar, so the text head is hidden on every bind.
        name_h.setVisibility(View.INVISIBLE);
        head_icon.setVisibility(View.VISIBLE);
        GlideUtils.loadRoundHeadImage(context, approvalBean.getStaffBrief().getAvatar(), head_icon);
        // Only the final row drops the connector line. For a list of 3, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE. The else branch restores the line on recycled rows.
        if (position == getList().size() - 1) {
            vline.setVisibility(View.GONE);
        } else {
            vline.setVisibility(View.VISIBLE);
        }
        // The catch covers only Resources.NotFoundException, as the colour lookups can throw it.
        // Any other exception in this block still propagates.
        try {
            time.setText(approvalBean.getGmtModified());
            name.setText(approvalBean.getStaffBrief().getRealName());
            title.setText(approvalBean.getStaffBrief().getOrgName() + "  " + approvalBean.getStaffBrief().getDutyName());
            // TextUtils.isEmpty is true for both null and "", so either one shows the fixed "no
            // opinion filled in" text instead of a bracketed opinion.
            if (TextUtils.isEmpty(approvalBean.getOpReason())) {
                suc.setText("未填写审批意见");
            } else {
                suc.setText("[审批意见]" + approvalBean.getOpReason());
            }
            int status = approvalBean.getOp();
            // The op codes map as follows: 3 is revoked, 2 is rejected, and every other value, 1
            // included, reads as passed.
            String s_c = status == 3 ? "已撤销" : (status == 2 ? "已拒绝" : "已通过");
            state.setText(s_c);
            // The success colour is used only when op is exactly 1. An op of 0 would show the
            // passed label in the other colour.
            int color = approvalBean.getOp() == 1 ? context.getResources().getColor(R.color.imp_text_suc_color) : context.getResources().getColor(R.color.imp_text_f_color);
            state.setTextColor(color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.imp_result_history_item;
    }

}
