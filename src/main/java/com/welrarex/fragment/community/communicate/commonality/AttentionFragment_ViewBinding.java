/*
 * ButterKnife binding for AttentionFragment: the constructor finds each of the six views by id in
 * the inflated layout and assigns it to the fragment's package-private fields.
 * findRequiredViewAsType throws if an id is missing or the view has another type. unbind nulls the
 * fields and the target, so a second call fails.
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

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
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
    AttentionFragment target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the instance is marked released even though it
    // keeps no other state.
    this.target = null;

    target.fragmentCommonalityRecyclerview = null;
    target.fragmentCommonalityTvOverlay = null;
    target.fragmentCommonalitySideLetterBar = null;
    target.activityNullRel = null;
    target.activityNullImg = null;
    target.fragmentCommonalityPull = null;
  }
}
