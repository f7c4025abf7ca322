/*
 * Looks up the RecyclerView and the pull-to-refresh view of LoactionDetailsActivity in a view tree
 * and stores them in its fields, then clears those fields again on unbind.
 */
package com.welrarex.activity.comminty.loactiondetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class LoactionDetailsActivity_ViewBinding implements Unbinder {
  private LoactionDetailsActivity target;

  @UiThread
  public LoactionDetailsActivity_ViewBinding(LoactionDetailsActivity target) {
    // With no root given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoactionDetailsActivity_ViewBinding(LoactionDetailsActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails, naming the quoted field, if the id is missing
    // or the view has another type.
    target.activityLoactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_loaction_recyclerView, "field 'activityLoactionRecyclerView'", RecyclerView.class);
    target.activityLoactiondetailsPulltoRefresh = Utils.findRequiredViewAsType(source, R.id.activity_loactiondetails_pulltoRefresh, "field 'activityLoactiondetailsPulltoRefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoactionDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to both views.
    target.activityLoactionRecyclerView = null;
    target.activityLoactiondetailsPulltoRefresh = null;
  }
}
