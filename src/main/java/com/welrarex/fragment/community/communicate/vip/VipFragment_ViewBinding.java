/*
 * Finds the four views VipFragment needs in its inflated layout, including the pull-to-refresh
 * wrapper, and assigns them to the fragment's fields; unbind sets them back to null. Each lookup
 * is required, so the constructor throws if the layout lacks one of the ids or has a view of a
 * different type.
 */
package com.welrarex.fragment.community.communicate.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class VipFragment_ViewBinding implements Unbinder {
    private VipFragment target;

    public VipFragment_ViewBinding(VipFragment target, View source) {
        this.target = target;

        target.fragmentCommunicateListviewAllPerson = Utils.findRequiredViewAsType(source, R.id.fragment_communicate_listview_all_person, "field 'fragmentCommunicateListviewAllPerson'", RecyclerView.class);
        target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
        target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_vip_pull, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        VipFragment target = this.target;
        // Calling unbind twice throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentCommunicateListviewAllPerson = null;
        target.activityNullRel = null;
        target.activityNullImg = null;
        target.pullToRefreshRecyclerView = null;
    }
}
