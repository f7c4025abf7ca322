/*
 * Shows ImageUpdateBean items as a grid of rounded images. A local file is loaded when the item
 * has a path, and its URL when it does not. Each row has a delete button that removes it from the
 * adapter's list. The button is visible only while the edit flag is set, which callers toggle
 * through setEdit.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.ReportDetailActivity;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.utils.GlideUtils;

import java.io.File;

public class AttImageReportDetailAdapter extends RecycleViewAdapter {

    private Context context;
    private Activity reportDetailActivity;
    private boolean next = false;
    private boolean edit;
    private Activity activity;

    /**
     * The next flag is stored here, but onBindData does not read it.
     */
    public AttImageReportDetailAdapter(Context context, Activity reportDetailActivity, boolean next) {
        this.context = context;
        this.next = next;
        this.reportDetailActivity = reportDetailActivity;
    }

    public AttImageReportDetailAdapter(Context context, ReportDetailActivity reportDetailActivity) {
        this.context = context;
        this.reportDetailActivity = reportDetailActivity;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        ImageUpdateBean bean = (ImageUpdateBean) getItem(position);
        TextView delete = (TextView) viewHolder.findViewById(R.id.delete);
        ImageView imagrView = (ImageView) viewHolder.findViewById(R.id.image);
        // A local file path takes priority over the URL, so newly picked images show before they
        // have a remote address.
        if (bean.getFilePath() == null) {
            GlideUtils.loadRoundHeadImage(context, bean.getUrl(), imagrView);
        } else {
            GlideUtils.loadRoundHeadImage(context, new File(bean.getFilePath()), imagrView);
        }

        // Deletes the position captured at bind time. Rebinding the rows after it keeps their
        // captured positions in step; e.g. removing index 0 of 3 notifies the range (0, 2).
        delete.setOnClickListener(v -> {
            getList().remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getList().size() - position);
        });

        // Visibility is decided on each bind, so a change of edit mode shows only after the rows
        // are rebound.
        if (isEdit()) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Only stores the flag and does not notify the adapter, so the caller must refresh the list
     * for the delete buttons to appear or hide.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_attimageadapter;
    }
}
