/*
 * Binds each row with the item's name, creation time and state text, and colors the state text by
 * its numeric code.
 */
package com.welrarex.adapter.imp;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.ImpListResultBean;

public class ImpListAdapter extends RecycleViewAdapter {

    private Context context;

    public ImpListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.imp_send_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImpListResultBean.TotalBean bean = (ImpListResultBean.TotalBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView state = holder.findViewById(R.id.state);
        name.setText(bean.getName());
        time.setText(bean.getGmtCreate());
        state.setText(bean.getStateDes());

        // Mapping: 1 gives imp_text_r_color, 2 gives imp_text_suc_color, 3 gives color_666666, and
        // any other value gives imp_text_f_color. ImpReceiveListAdapter uses the same mapping, so
        // change both together.
        if (bean.getState() == 1){
            state.setTextColor(context.getResources().getColor(R.color.imp_text_r_color));
        }else if (bean.getState() == 2){
            state.setTextColor(context.getResources().getColor(R.color.imp_text_suc_color));
        }else if (bean.getState() == 3){
            state.setTextColor(context.getResources().getColor(R.color.color_666666));
        }else {
            state.setTextColor(context.getResources().getColor(R.color.imp_text_f_color));
        }

    }
}
