/*
 * Connects the five view fields of OrderListFragment to views in the inflated layout, looked up by
 * resource id. unbind sets those fields back to null, which is the state OrderListFragment detects
 * with its fragmentCouponPull null checks.
 */
package com.welrarex.fragment.shop.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type; it does not leave a null field.
    target.fragmentCouponRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_recycler, "field 'fragmentCouponRecycler'", RecyclerView.class);
    target.fragmentCouponPull = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_pull, "field 'fragmentCouponPull'", PullToRefreshRecyclerView.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.fragmentCouponRecycler = null;
    target.fragmentCouponPull = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
  }
}
