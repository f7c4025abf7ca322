/*
 * Renders the approval log of a leave request as a timeline in a RecycleViewAdapter, one
 * LeaveNewDetailModel.LogsBean per row. onBindData shows the avatar and hides the name badge. It
 * hides the connecting line on the last entry and fills the approver name, the time and the
 * remark. It then maps the numeric status to a label and a color. getItemLayout uses one layout
 * for every row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.utils.GlideUtils;

public class LeaveDetailSpListAdapter extends RecycleViewAdapter {
    private Context context;

    public LeaveDetailSpListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, RecycleViewAdapter.ItemViewHolder holder) {
        LeaveNewDetailModel.LogsBean model = (LeaveNewDetailModel.LogsBean) getItem(position);
        TextView textView = holder.findViewById(R.id.name);

        TextView headNameText = holder.findViewById(R.id.head_name);
        ImageView headImage = holder.findViewById(R.id.head);
        TextView pDesc = holder.findViewById(R.id.p_title);
        TextView preSuc = holder.findViewById(R.id.suc);
        TextView preState = holder.findViewById(R.id.state);
        TextView preTime = holder.findViewById(R.id.time);
        TextView lastTime = holder.findViewById(R.id.b_time);
        View vLine = holder.findViewById(R.id.vline);

        // The name badge is set to INVISIBLE, so it keeps its space, and the avatar image is
        // always used instead.
        headNameText.setVisibility(View.INVISIBLE);
        headImage.setVisibility(View.VISIBLE);
        GlideUtils.loadRoundHeadImage(context, model.getAvatar(), headImage);

        // The vertical connector is hidden only on the last entry, so the timeline ends there.
        if (position == getList().size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        // The catch covers only Resources.NotFoundException from the color lookup; any other
        // exception still reaches the caller.
        try {
            preTime.setText(model.getGmtCreate());
            textView.setText(model.getName());
            //审批意见
            if (TextUtils.isEmpty(model.getRemark())) {
                preSuc.setText("未填写审批意见");
            } else {
                preSuc.setText("[审批意见]" + model.getRemark());
            }

            // Status 0 to 3 have their own labels; any other value, negative ones included, gets
            // the last label.
            preState.setText(model.getStatus() == 0 ? "未处理"
                    : model.getStatus() == 1 ? "已通过"
                    : model.getStatus() == 2 ? "已拒绝"
                    : model.getStatus() == 3 ? "已取消" : "已过期");
            // Only status 1 uses the success color; every other status shares the second color.
            preState.setTextColor(model.getStatus() == 1 ? context.getResources().getColor(R.color.imp_text_suc_color) : context.getResources().getColor(R.color.imp_text_f_color));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.imp_result_history_item;
    }
}
