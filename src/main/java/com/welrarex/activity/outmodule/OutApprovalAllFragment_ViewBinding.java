/*
 * Connects OutApprovalAllFragment's list and swipe-refresh fields to views found by id under a
 * given root view, and clears them again on unbind.
 */
package com.welrarex.activity.outmodule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutApprovalAllFragment_ViewBinding implements Unbinder {
  private OutApprovalAllFragment target;

  public OutApprovalAllFragment_ViewBinding(OutApprovalAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // inflated layout must hold both views.
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OutApprovalAllFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist = null;
    target.swipeRefreshLayout = null;
  }
}
