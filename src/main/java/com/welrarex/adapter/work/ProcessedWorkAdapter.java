/*
 * Binds rows like BaseWorkAdapter, then repaints the status text in color_theme, so every status
 * shows in the theme color, including status 3.
 */
package com.welrarex.adapter.work;

import android.content.Context;
import android.widget.TextView;

import com.welrarex.R;

public class ProcessedWorkAdapter extends BaseWorkAdapter {

    private Context context;

    public ProcessedWorkAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The base binding must run first, because its color is then overwritten here.
        super.onBindData(position, holder);
        TextView tv_status = (TextView) holder.findViewById(R.id.item_work_base_tv_status);
        tv_status.setTextColor(context.getResources().getColor(R.color.color_theme));
    }

}
