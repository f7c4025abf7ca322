/*
 * Shows the name of each DepartmentModel in an item_designate_executor row, with item lookup and
 * view holders coming from the shared RecycleViewAdapter base.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.improvement.DepartmentModel;

/**
 * 执行人 选中项
 */
public class DesignateExecutorAdapter extends RecycleViewAdapter {

    private Context context;

    public DesignateExecutorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_designate_executor;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items handed to this adapter must be DepartmentModel instances, or this cast fails.
        DepartmentModel model = (DepartmentModel) getItem(position);
        TextView mData1Tv = (TextView) holder.findViewById(R.id.item_selected_department_tv_name);
        mData1Tv.setText(model.getName());

    }
}
