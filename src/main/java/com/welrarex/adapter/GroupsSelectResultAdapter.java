/*
 * Lists selected or received groups by name in a RecyclerView, with a delete button on each row.
 * The showDelete flag decides both the type of the list items and whether deletion is offered, so
 * it has to match what the list holds.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.fragment.BaseReportFragment;
import com.welrarex.model.GroupBean;
import com.welrarex.model.ReportDetailBean;

public class GroupsSelectResultAdapter extends RecycleViewAdapter {
	private Context context;
	private BaseReportFragment baseReportFragment;
	private boolean next =false;
    private boolean showDelete = true;

	public GroupsSelectResultAdapter(Context context) {
		this.context = context;
	}

	public GroupsSelectResultAdapter(Context context,BaseReportFragment baseReportFragment) {
		this.context = context;
		this.baseReportFragment = baseReportFragment;
	}

	public GroupsSelectResultAdapter(Context context,BaseReportFragment baseReportFragment ,boolean next) {
		this.context = context;
		this.next = next;
		this.baseReportFragment = baseReportFragment;
	}

    public void showDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
	public int getItemLayout(int position) {
		return R.layout.acnv_groupsnameadapter;
	}

	@Override
	public void onBindData(final int position, ItemViewHolder vh) {
		TextView groupName=(TextView) vh.findViewById(R.id.groupName);
		ImageView delete = (ImageView) vh.findViewById(R.id.delete);
		// With showDelete on, items must be GroupBean.ListBean and show their title. With it off,
		// they must be ReportDetailBean.ReceiveGroupBean and show their name, or the cast throws
		// ClassCastException.
		if (showDelete){
            GroupBean.ListBean item = (GroupBean.ListBean) getItem(position);
            groupName.setText(item.getTitle());
            delete.setVisibility(View.VISIBLE);
        }else{
            ReportDetailBean.ReceiveGroupBean item = (ReportDetailBean.ReceiveGroupBean) getItem(position);
            groupName.setText(item.getName());
            delete.setVisibility(View.GONE);
        }
		// Removes the item at the position captured when the row was bound, then redraws every row
		// so later rows are rebound with their new positions.
		delete.setOnClickListener(v -> {
            getList().remove(position);
            notifyDataSetChanged();
        });
	}
}
