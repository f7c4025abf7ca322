/*
 * Row adapter for rejected improvement items. After the base binding it shows the item's update
 * time, then fills a score label ending in 分 in the status2 color and hides that label.
 */
package com.welrarex.adapter.improvement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.improvement.AssignModel;

public class RejectImproveAdapter extends BaseImproveListAdapter {

    public RejectImproveAdapter(Context ac) {
        super(ac);
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        super.onBindData(position, holder);
        // The cast assumes the list holds AssignModel.ListBean items. Any other type throws
        // ClassCastException here.
        AssignModel.ListBean item = (AssignModel.ListBean) getItem(position);

        TextView state = (TextView) holder.findViewById(R.id.state);
        TextView protime = (TextView) holder.findViewById(R.id.protime);
        protime.setText(item.getUpdateTimeStr());
        state.setText(item.getScore() + "分");
        state.setTextColor(LSApplication.getInstance().getResources().getColor(R.color.imp_status2_color));
        state.setVisibility(View.GONE);
    }
}
