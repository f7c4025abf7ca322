/*
 * Fills ProcessedBugFragment's five @BindView fields from the inflated layout and sets them back
 * to null on unbind. The constructor stores the fragment as target for unbind to clear later.
 */
package com.welrarex.fragment.work.processedbug;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ProcessedBugFragment_ViewBinding implements Unbinder {
  private ProcessedBugFragment target;

  /**
   * Each lookup throws if the id is absent or the view is not the expected type. The quoted field
   * name appears in that message.
   */
  public ProcessedBugFragment_ViewBinding(ProcessedBugFragment target, View source) {
    this.target = target;

    target.fragmentProcessedBugRx = Utils.findRequiredViewAsType(source, R.id.fragment_processed_bug_rx, "field 'fragmentProcessedBugRx'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.fragmentProcessedBugPull = Utils.findRequiredViewAsType(source, R.id.fragment_processed_bug_pull, "field 'fragmentProcessedBugPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProcessedBugFragment target = this.target;
    // Unbinding twice throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's reference to the fragment before nulling the fragment's view fields.
    this.target = null;

    target.fragmentProcessedBugRx = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.fragmentProcessedBugPull = null;
  }
}
