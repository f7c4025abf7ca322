/*
 * Connects OutModuleHistoryFragment's list and swipe layout fields to their views by id, and nulls
 * them again on unbind.
 */
package com.welrarex.activity.outmodule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutModuleHistoryFragment_ViewBinding implements Unbinder {
  private OutModuleHistoryFragment target;

  public OutModuleHistoryFragment_ViewBinding(OutModuleHistoryFragment target, View source) {
    this.target = target;

    // Lookup throws if a view is missing or of another type, naming the field in the message.
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OutModuleHistoryFragment target = this.target;
    // Unbinding twice throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historylist = null;
    target.swipeRefreshLayout = null;
  }
}
