/*
 * Connects GroupFragment's annotated fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each required view by ID and casts it to the field's
 * type. unbind clears the target and then nulls every field, and the fragment's null checks rely
 * on this to ignore late presenter callbacks.
 */
package com.welrarex.fragment.community.communicate.commonality;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the ID is missing or
    // has the wrong type.
    target.fragmentCommonalityRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_recyclerview, "field 'fragmentCommonalityRecyclerview'", RecyclerView.class);
    target.fragmentCommonalityTvOverlay = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_tv_overlay, "field 'fragmentCommonalityTvOverlay'", TextView.class);
    target.fragmentCommonalitySideLetterBar = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_side_letter_bar, "field 'fragmentCommonalitySideLetterBar'", SideLetterBar.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.fragmentCommonalityPull = Utils.findRequiredViewAsType(source, R.id.fragment_commonality_pull, "field 'fragmentCommonalityPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these views is what makes the fragment's checks such as fragmentCommonalityPull ==
    // null detect a torn-down view.
    target.fragmentCommonalityRecyclerview = null;
    target.fragmentCommonalityTvOverlay = null;
    target.fragmentCommonalitySideLetterBar = null;
    target.activityNullRel = null;
    target.activityNullImg = null;
    target.fragmentCommonalityPull = null;
  }
}
