/*
 * Binds rows of a received list. Each row shows the person's real name, a line with the user code
 * and duty name, a type line from the item name, a creation-time line, a colored state label and a
 * round avatar. Fixed captions are prepended to the detail, type and time lines.
 */
package com.welrarex.adapter.imp;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.utils.GlideUtils;

public class ImpReceiveListAdapter extends RecycleViewAdapter {

    private Context context;

    public ImpReceiveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.imp_receive_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImpReceiveListResultBean.ListBean bean = (ImpReceiveListResultBean.ListBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView detail = holder.findViewById(R.id.detail);
        TextView ca = holder.findViewById(R.id.ca);
        TextView time = holder.findViewById(R.id.time);
        TextView state = holder.findViewById(R.id.state);
        ImageView head = holder.findViewById(R.id.head);

        name.setText(bean.getRealName());
        // The two fields are joined with two spaces inside one text view, not laid out as separate
        // views.
        detail.setText("工号:" + bean.getUserCode() + "  岗位:" + bean.getDutyName());
        ca.setText("类型:" + bean.getName());
        time.setText("提出时间:" + bean.getGmtCreate() );
        state.setText(bean.getStateDes());

        // Same state-to-color mapping as ImpListAdapter. The final branch covers every value other
        // than 1, 2 or 3, so a recycled row always gets a fresh color.
        if (bean.getState() == 1){
            state.setTextColor(context.getResources().getColor(R.color.imp_text_r_color));
        }else if (bean.getState() == 2){
            state.setTextColor(context.getResources().getColor(R.color.imp_text_suc_color));
        }else if (bean.getState() == 3){
            state.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else {
            state.setTextColor(context.getResources().getColor(R.color.imp_text_f_color));
        }

        // The avatar is loaded last, through GlideUtils with the stored context.
        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), head);

    }
}
