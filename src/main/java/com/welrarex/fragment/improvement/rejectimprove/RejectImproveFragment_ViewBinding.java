/*
 * Connects a RejectImproveFragment to the views of its inflated layout and later releases them.
 * The constructor finds five views by resource id and stores each one, cast to its type, in a
 * fragment field. unbind clears the same fields once.
 */
package com.welrarex.fragment.improvement.rejectimprove;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class RejectImproveFragment_ViewBinding implements Unbinder {
    private RejectImproveFragment target;

    /**
     * Each lookup fails with an exception if the id is missing from source or the view has another
     * type. The quoted field name is used in that failure message.
     */
    public RejectImproveFragment_ViewBinding(RejectImproveFragment target, View source) {
        this.target = target;

        target.activityFragmentRejectRx = Utils.findRequiredViewAsType(source, R.id.activity_fragment_reject_rx, "field 'activityFragmentRejectRx'", RecyclerView.class);
        target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
        target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
        target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
        target.fragmentRejectPull = Utils.findRequiredViewAsType(source, R.id.fragment_reject_pull, "field 'fragmentRejectPull'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        RejectImproveFragment target = this.target;
        // A repeated unbind finds target already null and throws, so each binding is unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a later unbind reach the check above.
        this.target = null;

        target.activityFragmentRejectRx = null;
        target.activityNullImg = null;
        target.activityNullTv = null;
        target.activityNullRel = null;
        target.fragmentRejectPull = null;
    }
}
