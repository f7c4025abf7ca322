/*
 * Connects OutApprovalUndoFragment's list and swipe-refresh fields to views found by id under a
 * given root, and clears them on unbind.
 */
package com.welrarex.activity.outmodule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutApprovalUndoFragment_ViewBinding implements Unbinder {
  private OutApprovalUndoFragment target;

  public OutApprovalUndoFragment_ViewBinding(OutApprovalUndoFragment target, View source) {
    this.target = target;

    // Fails when an id is missing from the layout or a view has a different type.
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OutApprovalUndoFragment target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist = null;
    target.swipeRefreshLayout = null;
  }
}
