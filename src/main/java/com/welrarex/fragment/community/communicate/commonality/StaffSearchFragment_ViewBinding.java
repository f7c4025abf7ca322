/*
 * Connects the six bound view fields of StaffSearchFragment to views in the fragment's root layout
 * by id, and clears them again on unbind. The constructor looks each one up with
 * findRequiredViewAsType, which throws if the id is absent or the view has another type. The
 * quoted field names are used in that error message.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class StaffSearchFragment_ViewBinding implements Unbinder {
  private StaffSearchFragment target;

  public StaffSearchFragment_ViewBinding(StaffSearchFragment target, View source) {
    this.target = target;

    target.fragmentCommonalityRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_recyclerview, "field 'fragmentCommonalityRecyclerview'", RecyclerView.class);
    target.fragmentCommonalityTvOverlay = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_tv_overlay, "field 'fragmentCommonalityTvOverlay'", TextView.class);
    target.fragmentCommonalitySideLetterBar = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_side_letter_bar, "field 'fragmentCommonalitySideLetterBar'", SideLetterBar.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.fragmentCommonalityPull = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_pull, "field 'fragmentCommonalityPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffSearchFragment target = this.target;
    // Nulling target before the fields makes unbind one-shot; a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentCommonalityRecyclerview = null;
    target.fragmentCommonalityTvOverlay = null;
    target.fragmentCommonalitySideLetterBar = null;
    target.activityNullRel = null;
    target.activityNullImg = null;
    target.fragmentCommonalityPull = null;
  }
}
