/*
 * Binds recipient avatars for a report detail screen, each showing a nickname, a rounded avatar
 * and an unread marker for members whose state is 2. In delete mode, which is the default, each
 * row also shows a delete control. Tapping it removes that member from the list and redraws.
 * Calling showDelete(false) hides the control on rows bound afterwards.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.ReportDetailActivity;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

public class ReportDetailHeadImageAdapter extends RecycleViewAdapter {
    private Context context;
    private ReportDetailActivity reportDetailActivity;
    private boolean next = false;
    private boolean showDelete=true;

    public ReportDetailHeadImageAdapter(Context context) {
        this.context = context;
    }

    public ReportDetailHeadImageAdapter(Context context,  ReportDetailActivity reportDetailActivity) {
        this.context = context;
        this.reportDetailActivity = reportDetailActivity;
    }

    public ReportDetailHeadImageAdapter(Context context, ReportDetailActivity reportDetailActivity, boolean next) {
        this.context = context;
        this.next = next;
        this.reportDetailActivity = reportDetailActivity;
    }

    public void showDelete(boolean showDelete){
        this.showDelete = showDelete;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {

        TextView delete = (TextView) holder.findViewById(R.id.delete);
        ImageView smallImage = (ImageView) holder.findViewById(R.id.image);
        TextView name = (TextView) holder.findViewById(R.id.name);
        ImageView isRead = (ImageView) holder.findViewById(R.id.isread);

        // In delete mode, a null head-image path is passed to the loader as an empty string. The
        // last visibility call leaves the delete view visible on every row, whatever the path.
        if(showDelete){
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) getItem(position);
            String nicheng = listBean.getUserinfo().getNickname();
            name.setText(nicheng);
            // State 2 shows the marker and any other state hides it, which also clears a marker
            // left on a recycled row.
            if(listBean.getState() == 2){
                isRead.setVisibility(View.VISIBLE);
            }else {
                isRead.setVisibility(View.GONE);
            }
            if(listBean.getUserinfo().getHeadimg() == null){
                GlideUtils.loadRoundHeadImage(context, "", smallImage);
                delete.setVisibility(View.GONE);
            }else{
                GlideUtils.loadRoundHeadImage(context,  listBean.getUserinfo().getHeadimg(), smallImage);
                delete.setVisibility(View.VISIBLE);
                // Clears any click listener a recycled row carries on its avatar, but only for
                // rows that have a head image.
                smallImage.setOnClickListener(null);
            }
            delete.setVisibility(View.VISIBLE);
        }else{
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) getItem(position);
            if(listBean.getState() == 2){
                isRead.setVisibility(View.VISIBLE);
            }else {
                isRead.setVisibility(View.GONE);
            }
            GlideUtils.loadRoundHeadImage(context,  listBean.getUserinfo().getHeadimg(), smallImage);
            delete.setVisibility(View.GONE);
            name.setText(listBean.getUserinfo().getNickname());
        }

        // The captured position stays correct because the full redraw after each removal rebinds
        // every row with its new position. The listener is attached in both modes, though the view
        // is hidden when delete mode is off.
        delete.setOnClickListener(v->{
            getList().remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemLayout(int ViewType) {
        return R.layout.acnv_headadapter;
    }
}
