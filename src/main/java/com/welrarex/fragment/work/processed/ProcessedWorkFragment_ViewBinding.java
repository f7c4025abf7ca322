/*
 * Fills ProcessedWorkFragment's five @BindView fields from an inflated layout and sets them back
 * to null on unbind. The constructor does the lookups and keeps the fragment as target, and unbind
 * clears both the fields and that reference.
 */
package com.welrarex.fragment.work.processed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ProcessedWorkFragment_ViewBinding implements Unbinder {
  private ProcessedWorkFragment target;

  /**
   * Each lookup fails if the id is missing or the view is not of the expected type. The quoted
   * field name is used in that failure message.
   */
  public ProcessedWorkFragment_ViewBinding(ProcessedWorkFragment target, View source) {
    this.target = target;

    target.fragmentProcessedWorkRv = Utils.findRequiredViewAsType(source, R.id.fragment_processed_work_rv, "field 'fragmentProcessedWorkRv'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.fragmentProcessedWorkPull = Utils.findRequiredViewAsType(source, R.id.fragment_processed_work_pull, "field 'fragmentProcessedWorkPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProcessedWorkFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.fragmentProcessedWorkRv = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.fragmentProcessedWorkPull = null;
  }
}
