/*
 * Shows people as round head images with names in a RecyclerView. They are either friends being
 * picked, with a delete button, or report receivers shown read-only. The showDelete flag sets
 * which item type the list holds, so it must match the list's contents.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.fragment.BaseReportFragment;
import com.welrarex.model.ReportDetailBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

public class HeadImageAdapter extends RecycleViewAdapter {
	private Context context;
	private BaseReportFragment baseReportFragment;
	private boolean next = false;
	private boolean showDelete = true;

	public HeadImageAdapter(Context context) {
		this.context = context;
	}

	public HeadImageAdapter(Context context, BaseReportFragment baseReportFragment) {
		this.context = context;
		this.baseReportFragment = baseReportFragment;
	}

	public HeadImageAdapter(Context context, BaseReportFragment baseReportFragment, boolean next) {
		this.context = context;
		this.next = next;
		this.baseReportFragment = baseReportFragment;
	}

	public void showDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}

	@Override
	public int getItemLayout(int position) {
		return R.layout.acnv_headadapter;
	}

	@Override
	public void onBindData(final int position, ItemViewHolder vh) {
		TextView delete = (TextView) vh.findViewById(R.id.delete);
		ImageView image = (ImageView) vh.findViewById(R.id.image);
		TextView name = (TextView) vh.findViewById(R.id.name);
		// With showDelete on, items are AllFriendInfoListModel.ListBean and their userinfo is read
		// without a null check. With it off, they are ReportDetailBean.ReceiverListBean showing an
		// avatar and real name, and the delete button is hidden.
		if (showDelete){
			AllFriendInfoListModel.ListBean item = (AllFriendInfoListModel.ListBean) getItem(position);
			name.setText(item.getUserinfo().getNickname());
			if (item.getUserinfo().getHeadimg() == null){
				GlideUtils.loadRoundHeadImage(context,"", image);
				delete.setVisibility(View.GONE);
			}else{
				GlideUtils.loadRoundHeadImage(context, item.getUserinfo().getHeadimg(), image);
				delete.setVisibility(View.VISIBLE);
				image.setOnClickListener(null);
			}
			delete.setVisibility(View.VISIBLE);
		}else{
			ReportDetailBean.ReceiverListBean item = (ReportDetailBean.ReceiverListBean) getItem(position);
			GlideUtils.loadRoundHeadImage(context,item. getAvatar(), image);
			delete.setVisibility(View.GONE);
			name.setText(item.getRealName());
		}
		// Deleting removes the entry at the bind-time position and redraws all rows so their
		// positions line up again.
		delete.setOnClickListener(v -> {
			getList().remove(position);
			notifyDataSetChanged();
		});
	}
}
