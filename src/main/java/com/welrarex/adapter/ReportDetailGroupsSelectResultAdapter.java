/*
 * Lists the titles of the groups selected for a report. Each row has a delete icon, shown or
 * hidden by showDelete, that removes that group from the adapter's list and redraws.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.fragment.BaseReportFragment;
import com.welrarex.model.GroupBean;

public class ReportDetailGroupsSelectResultAdapter extends RecycleViewAdapter{

    private Context context;
    private BaseReportFragment baseReportFragment;
    private boolean next = false;
    private boolean showDelete=true;

    public ReportDetailGroupsSelectResultAdapter(Context context) {
        this.context = context;
    }

    public ReportDetailGroupsSelectResultAdapter(Context context, BaseReportFragment baseReportFragment) {
        this.context = context;
        this.baseReportFragment = baseReportFragment;
    }

    public ReportDetailGroupsSelectResultAdapter(Context context, BaseReportFragment baseReportFragment, boolean next) {
        this.context = context;
        this.next = next;
        this.baseReportFragment = baseReportFragment;
    }

    /**
     * Affects only rows bound afterwards, so call it before setting data, or refresh afterwards,
     * for it to reach visible rows.
     */
    public void showDelete(boolean showDelete){
        this.showDelete = showDelete;
    }
    @Override
    public void onBindData(final int position, ItemViewHolder holder) {

        TextView textView = (TextView) holder.findViewById(R.id.groupName);
        ImageView delete = (ImageView) holder.findViewById(R.id.delete);

        if(showDelete){
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
        GroupBean.ListBean listBean = (GroupBean.ListBean) getItem(position);

        textView.setText(listBean.getTitle());

        // The listener captures the position from this bind; removing the entry and then redrawing
        // every row rebinds the rest with their new positions. For example, removing position 1 of
        // [A, B, C] leaves [A, C], and C's icon then removes position 1.
        delete.setOnClickListener(v->{
            getList().remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.acnv_groupsnameadapter;
    }
}
