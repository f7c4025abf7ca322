/*
 * Binds each MineImproveModel.ListBean in the shared RecycleViewAdapter list to one
 * item_improve_list row, filling the committee name, complaint, suggestion and time text views.
 * Every position uses the same layout.
 */
package com.welrarex.activity.home.improve.improvelist;

import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.MineImproveModel;

public class ImproveListAdapter extends RecycleViewAdapter {
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The cast holds because ImproveListActivity fills this adapter only through setList and
        // addAll with ListBean lists.
        MineImproveModel.ListBean item = (MineImproveModel.ListBean) getItem(position);
        TextView committeeNameTv = (TextView) holder.findViewById(R.id.item_improve_committee_name_tv);
        TextView complainTv = (TextView) holder.findViewById(R.id.item_improve_complain_tv);
        TextView suggestTv = (TextView) holder.findViewById(R.id.item_improve_suggest_tv);
        TextView timeTv = (TextView) holder.findViewById(R.id.item_improve_time_tv);
        committeeNameTv.setText(item.getCommittee_name());
        complainTv.setText(item.getComplain());
        suggestTv.setText(item.getSuggest());
        timeTv.setText(item.getTime());
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_improve_list;
    }
}
