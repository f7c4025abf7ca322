/*
 * Butter Knife binding for ValidImproveFragment. The constructor looks up each view id in source
 * and assigns it to the matching fragment field, and throws if a view is missing or has the wrong
 * type. unbind sets those fields to null and clears target.
 */
package com.welrarex.fragment.improvement.validimprove;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ValidImproveFragment_ViewBinding implements Unbinder {
  private ValidImproveFragment target;

  public ValidImproveFragment_ViewBinding(ValidImproveFragment target, View source) {
    this.target = target;

    target.fragmentValidRx = Utils.findRequiredViewAsType(source, R.id.fragment_valid_rx, "field 'fragmentValidRx'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.fragmentValidPull = Utils.findRequiredViewAsType(source, R.id.fragment_valid_pull, "field 'fragmentValidPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ValidImproveFragment target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentValidRx = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.fragmentValidPull = null;
  }
}
