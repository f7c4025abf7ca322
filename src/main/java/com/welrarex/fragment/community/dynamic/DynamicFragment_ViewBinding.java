/*
 * Assigns the list and its pull-to-refresh wrapper from the DynamicFragment layout to the
 * fragment's fields, and sets them back to null on unbind. Both ids must exist with the expected
 * types, or the constructor throws.
 */
package com.welrarex.fragment.community.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.fragmentDynamicRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_recyclerview, "field 'fragmentDynamicRecyclerview'", RecyclerView.class);
        target.fragmentDynamicPulltoRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_pulltoRefresh, "field 'fragmentDynamicPulltoRefresh'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentDynamicRecyclerview = null;
        target.fragmentDynamicPulltoRefresh = null;
    }
}
