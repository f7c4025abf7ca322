/*
 * Binds the six views of FriendsFragment's layout to its fields by resource id, and clears those
 * fields on unbind. Each lookup searches the source view and casts the match to the field's type;
 * the quoted field name identifies the field in the error when a view is missing or has the wrong
 * type.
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

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  /**
   * All six lookups run here, so the fragment's fields are set as soon as this object is built.
   */
  public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
    this.target = target;

    target.fragmentCommonalityRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_recyclerview, "field 'fragmentCommonalityRecyclerview'", RecyclerView.class);
    target.fragmentCommonalityTvOverlay = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_tv_overlay, "field 'fragmentCommonalityTvOverlay'", TextView.class);
    target.fragmentCommonalitySideLetterBar = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_side_letter_bar, "field 'fragmentCommonalitySideLetterBar'", SideLetterBar.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.fragmentCommonalityPull = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_pull, "field 'fragmentCommonalityPull'", PullToRefreshRecyclerView.class);
  }

  /**
   * Drops each view reference so nothing keeps the fragment's destroyed views reachable.
   */
  @Override
  public void unbind() {
    FriendsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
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
