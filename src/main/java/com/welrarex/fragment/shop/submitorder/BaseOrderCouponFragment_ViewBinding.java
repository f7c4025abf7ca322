/*
 * Connects the six view fields of BaseOrderCouponFragment, including the "no coupon" text and the
 * bottom button container, to views in the inflated layout by resource id. unbind clears them all
 * to null and can run only once.
 */
package com.welrarex.fragment.shop.submitorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class BaseOrderCouponFragment_ViewBinding implements Unbinder {
  private BaseOrderCouponFragment target;

  public BaseOrderCouponFragment_ViewBinding(BaseOrderCouponFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view has another type.
    target.fragmentCouponRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_recycler, "field 'fragmentCouponRecycler'", RecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.flBottomBtn = Utils.findRequiredViewAsType(source, R.id.fl_bottom_btn, "field 'flBottomBtn'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseOrderCouponFragment target = this.target;
    // Guards against unbinding twice; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentCouponRecycler = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.tvNoCoupon = null;
    target.activityNullRel = null;
    target.flBottomBtn = null;
  }
}
