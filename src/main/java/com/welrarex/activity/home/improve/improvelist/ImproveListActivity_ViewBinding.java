/*
 * Binds ImproveListActivity's list and pull-to-refresh views into its fields and routes clicks on
 * activity_null_tv to its onViewClicked. unbind clears the fields and detaches that listener.
 */
package com.welrarex.activity.home.improve.improvelist;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ImproveListActivity_ViewBinding implements Unbinder {
  private ImproveListActivity target;

  /**
   * Kept privately so unbind can still reach the clicked view after the target reference is
   * cleared.
   */
  private View viewActivityNullTv;

  public ImproveListActivity_ViewBinding(ImproveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImproveListActivity_ViewBinding(final ImproveListActivity target, View source) {
    this.target = target;

    View view;
    target.improveListView = Utils.findRequiredViewAsType(source, R.id.improve_list, "field 'improveListView'", RecyclerView.class);
    target.improveRefresh = Utils.findRequiredViewAsType(source, R.id.improve_refresh, "field 'improveRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_null_tv, "method 'onViewClicked'");
    viewActivityNullTv = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the clicked view
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImproveListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.improveListView = null;
    target.improveRefresh = null;

    // Removing the listener ends the hold the anonymous listener has on the activity through the
    // captured target.
    viewActivityNullTv.setOnClickListener(null);
    viewActivityNullTv = null;
  }
}
