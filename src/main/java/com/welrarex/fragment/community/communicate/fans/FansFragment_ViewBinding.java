/*
 * Binds FansFragment's four view fields to views found by id under the given root view, and clears
 * them again on unbind. A missing view, or a view of another type, makes the constructor throw,
 * and the quoted field name appears in that message.
 */
package com.welrarex.fragment.community.communicate.fans;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    target.fragmentFansRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_fans_recyclerview, "field 'fragmentFansRecyclerview'", RecyclerView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.fragmentFansPull = Utils.findRequiredViewAsType(source, R.id.fragment_fans_pull, "field 'fragmentFansPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call fails the check above.
    this.target = null;

    target.fragmentFansRecyclerview = null;
    target.activityNullRel = null;
    target.activityNullImg = null;
    target.fragmentFansPull = null;
  }
}
