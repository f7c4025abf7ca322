/*
 * Binds a vertical history of review steps. Each row is filled only from the first entry of its
 * item's log-content list: time, reviewer name, organisation with duty, remark and a pass or fail
 * label. A connecting line view is hidden on the last row so the chain ends there.
 */
package com.welrarex.adapter.imp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.ImpDetailResultBean;

public class ImpSpListAdapter extends RecycleViewAdapter {
    private Context context;


    public ImpSpListAdapter(Context context) {
        this.context = context;

    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.imp_result_history_item;

    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImpDetailResultBean.ImproveLogBean result = (ImpDetailResultBean.ImproveLogBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView pTitle = holder.findViewById(R.id.p_title);
        TextView suc = holder.findViewById(R.id.suc);
        TextView state = holder.findViewById(R.id.state);
        TextView time = holder.findViewById(R.id.time);
        TextView bTime = holder.findViewById(R.id.b_time);
        View vline = holder.findViewById(R.id.vline);

        // the last entry has no connecting line below it
        if (position == getList().size() - 1) {
            // Visibility is set in both branches, so a recycled row that was last keeps or regains
            // its line correctly.
            vline.setVisibility(View.GONE);
        } else {
            vline.setVisibility(View.VISIBLE);
        }


        // Only Resources.NotFoundException from the color lookups is caught. Any other exception
        // propagates to the caller.
        try {
            // When the log list is null or empty, no view is written. Later entries in the list
            // are never shown.
            if (result.getLogContent() != null && !result.getLogContent().isEmpty()) {
                time.setText(result.getLogContent().get(0).getGmtCreate());
                name.setText(result.getLogContent().get(0).getRealName());
                pTitle.setText(result.getLogContent().get(0).getOrgName() + "  " + result.getLogContent().get(0).getDutyName());
                // A null or empty remark shows a fixed placeholder. Otherwise the remark is shown
                // after a bracketed caption.
                if (TextUtils.isEmpty(result.getLogContent().get(0).getRemark())) {
                    suc.setText("未填写审批意见");
                } else {
                    suc.setText("[审批意见]" + result.getLogContent().get(0).getRemark());

                }
                // Only state 2 counts as passed and gets the success color. Every other value,
                // such as 1 or 3, shows the not-passed label and the failure color.
                state.setText(result.getLogContent().get(0).getState() == 2 ? "已通过" : "未通过");
                state.setTextColor(result.getLogContent().get(0).getState() == 2 ? context.getResources().getColor(R.color.imp_text_suc_color) : context.getResources().getColor(R.color.imp_text_f_color));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


}
