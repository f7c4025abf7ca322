/*
 * Connects the fragment's bound fields to views found by id under the given root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of another type makes
 * the constructor throw instead of leaving a field null.
 */
package com.welrarex.fragment.work.untreated;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class UntreatedWorkFragment_ViewBinding implements Unbinder {
  private UntreatedWorkFragment target;

  public UntreatedWorkFragment_ViewBinding(UntreatedWorkFragment target, View source) {
    this.target = target;

    target.fragmentUntreatedWorkRx = Utils.findRequiredViewAsType(source, R.id.fragment_untreated_work_rx, "field 'fragmentUntreatedWorkRx'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.fragmentUntreatedWorkPull = Utils.findRequiredViewAsType(source, R.id.fragment_untreated_work_pull, "field 'fragmentUntreatedWorkPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    UntreatedWorkFragment target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws, and clearing it
    // here stops later calls from reaching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the fragment keeps no views after unbind.
    target.fragmentUntreatedWorkRx = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.fragmentUntreatedWorkPull = null;
  }
}
