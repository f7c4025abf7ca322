/*
 * Uses the ButterKnife library to find the two views by id and store them in PendingActivity's
 * package-visible fields. When no source view is given, the window's decor view is used. Each
 * lookup passes a field description that appears in the failure message if the view is missing or
 * has the wrong type. unbind clears both fields and the target, so it can run only once.
 */
package com.welrarex.activity.improvement.pending;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class PendingActivity_ViewBinding implements Unbinder {
  private PendingActivity target;

  public PendingActivity_ViewBinding(PendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingActivity_ViewBinding(PendingActivity target, View source) {
    this.target = target;

    target.activityPendingRx = Utils.findRequiredViewAsType(source, R.id.activity_pending_rx, "field 'activityPendingRx'", RecyclerView.class);
    target.activityPendingPull = Utils.findRequiredViewAsType(source, R.id.activity_pending_pull, "field 'activityPendingPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PendingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPendingRx = null;
    target.activityPendingPull = null;
  }
}
