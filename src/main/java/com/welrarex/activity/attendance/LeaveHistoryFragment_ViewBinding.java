/*
 * Finds the fragment's list and swipe layout in the inflated view and stores them in its fields.
 * unbind later clears both fields so the fragment no longer holds the views.
 */
package com.welrarex.activity.attendance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LeaveHistoryFragment_ViewBinding implements Unbinder {
  private LeaveHistoryFragment target;

  @UiThread
  public LeaveHistoryFragment_ViewBinding(LeaveHistoryFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveHistoryFragment target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist = null;
    target.swipeRefreshLayout = null;
  }
}
