/*
 * Binds list rows. Each row shows the item's description as its title, the creation time with a
 * trailing separator, a type caption, the organisation name and a state label. The label's color
 * is picked from the numeric state.
 */
package com.welrarex.adapter.find;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.FindListResultBean;

public class FindListAdapter extends RecycleViewAdapter {
    private Context context;


    public FindListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.find_list_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        FindListResultBean.ListBean listBean = (FindListResultBean.ListBean) getItem(position);

        TextView name = holder.findViewById(R.id.name);
        TextView time = holder.findViewById(R.id.time);
        TextView state = holder.findViewById(R.id.state);
        TextView pTitle = holder.findViewById(R.id.p_title);
        TextView place = holder.findViewById(R.id.place);

        name.setText(listBean.getDesc());
        // The separator is appended here, so the time view always ends with " | ", even when no
        // place follows.
        time.setText(listBean.getGmtCreate()+" | ");
        pTitle.setText("洞见类型:"+listBean.getTypeName());
        place.setText(listBean.getOrgName());
        state.setText(listBean.getStateDes());
        // Only state 3 gets new_public_style_color. States 1 and 2 and any other value share
        // leave_status_undo. Every branch sets a color, so a recycled row never keeps the previous
        // item's color.
        if (listBean.getState() == 1) {
            state.setTextColor(context.getResources().getColor(R.color.leave_status_undo));

        } else if (listBean.getState() == 2){
            state.setTextColor(context.getResources().getColor(R.color.leave_status_undo));

        } else if (listBean.getState() == 3){
            state.setTextColor(context.getResources().getColor(R.color.new_public_style_color));
        } else {
            state.setTextColor(context.getResources().getColor(R.color.leave_status_undo));

        }
    }
}
