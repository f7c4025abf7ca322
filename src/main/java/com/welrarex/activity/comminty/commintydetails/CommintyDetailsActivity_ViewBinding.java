/*
 * Fills the activity's recycler view and pull-to-refresh fields by looking up their ids, by
 * default inside the window's decor view; a view that is missing or has the wrong type fails at
 * bind time.
 */
package com.welrarex.activity.comminty.commintydetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class CommintyDetailsActivity_ViewBinding implements Unbinder {
  private CommintyDetailsActivity target;

  public CommintyDetailsActivity_ViewBinding(CommintyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommintyDetailsActivity_ViewBinding(CommintyDetailsActivity target, View source) {
    this.target = target;

    target.activityCommintydetailsRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_commintydetails_recyclerview, "field 'activityCommintydetailsRecyclerview'", RecyclerView.class);
    target.activityCommintydetailsPulltorefresh = Utils.findRequiredViewAsType(source, R.id.activity_commintydetails_pulltorefresh, "field 'activityCommintydetailsPulltorefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommintyDetailsActivity target = this.target;
    // unbind may run only once: a second call throws because target is already null, and clearing
    // the fields drops the references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCommintydetailsRecyclerview = null;
    target.activityCommintydetailsPulltorefresh = null;
  }
}
