/*
 * Assigns the bug fragment's annotated fields from views found by id under the root view, and
 * nulls them on unbind. The lookups are required, so a missing or wrongly typed view throws at
 * construction instead of leaving a null field.
 */
package com.welrarex.fragment.work.untreatedbug;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class UntreatedBugFragment_ViewBinding implements Unbinder {
  private UntreatedBugFragment target;

  public UntreatedBugFragment_ViewBinding(UntreatedBugFragment target, View source) {
    this.target = target;

    target.fragmentUntreatedBugRx = Utils.findRequiredViewAsType(source, R.id.fragment_untreated_bug_rx, "field 'fragmentUntreatedBugRx'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.fragmentUntreatedBugPull = Utils.findRequiredViewAsType(source, R.id.fragment_untreated_bug_pull, "field 'fragmentUntreatedBugPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    UntreatedBugFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws. Clearing target first keeps
    // the fragment from being reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the fragment once unbound.
    target.fragmentUntreatedBugRx = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.fragmentUntreatedBugPull = null;
  }
}
