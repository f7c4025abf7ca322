/*
 * Binds ImageUpdateBean items into an image grid that works in one of two modes, chosen by which
 * constructor was used. If an activity was given, the grid is view-only: each item loads its URL
 * and the delete control stays hidden. Otherwise it is a picker. An item with no file path loads
 * by id and asks the report fragment to choose more pictures. Items that hold a local file path
 * show that file with a delete button that removes them from the shared list.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.report.fragment.BaseReportFragment;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.utils.GlideUtils;

import java.io.File;

/**
 * 添加图片适配器
 */

public class AttImageNewAdapter extends RecycleViewAdapter {

    private Context context;
    private BaseReportFragment baseReportFragment;
    private boolean next = false;
    private Activity activity;

    /**
     * View-only mode: a non-null activity sends every bind into the URL-only branch.
     */
    public AttImageNewAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public AttImageNewAdapter(Context context, BaseReportFragment baseReportFragment) {
        this.context = context;
        this.baseReportFragment = baseReportFragment;
    }

    /**
     * When next is true, taps on the picker entry go to selectNextPic with a limit of 30 instead
     * of selectPic with a limit of 25.
     */
    public AttImageNewAdapter(Context context, BaseReportFragment baseReportFragment, boolean next) {
        this.context = context;
        this.next = next;
        this.baseReportFragment = baseReportFragment;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder viewHolder) {
        ImageUpdateBean bean = (ImageUpdateBean) getItem(position);
        TextView delete = (TextView) viewHolder.findViewById(R.id.delete);
        ImageView imagrView = (ImageView) viewHolder.findViewById(R.id.image);
        // Mode test: activity is null for both fragment constructors.
        if (activity == null) {
            if (bean.getFilePath() == null) {
                GlideUtils.loadRoundHeadImage(context, bean.getId(), imagrView);
                delete.setVisibility(View.GONE);
                imagrView.setOnClickListener(v -> {
                    if (baseReportFragment != null && !next) {
                        // The fragment is asked for 25 minus the current item count, and the
                        // picker entry itself is part of that count. With 3 items, this calls
                        // selectPic(22).
                        baseReportFragment.selectPic(25 - getList().size());
                    } else {
                        // Here the limit is 30 minus the item count. With 3 items, this calls
                        // selectNextPic(27).
                        baseReportFragment.selectNextPic(30 - getList().size());
                    }
                });
            } else {
                GlideUtils.loadRoundHeadImage(context, new File(bean.getFilePath()), imagrView);
                delete.setVisibility(View.VISIBLE);
                // The listener is cleared because recycled views may still carry the picker
                // entry's listener.
                imagrView.setOnClickListener(null);
            }
            // Removes the item at the position captured when the row was bound. The rows after it
            // are then rebound so their captured positions shift down. For example, deleting index
            // 1 from 5 items leaves 4 and notifies the range (1, 3).
            delete.setOnClickListener(v -> {
                getList().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getList().size() - position);
            });
        } else {
            GlideUtils.loadRoundHeadImage(context, bean.getUrl(), imagrView);
            delete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_attimageadapter;
    }
}
