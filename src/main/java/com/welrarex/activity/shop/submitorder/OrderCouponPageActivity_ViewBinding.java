/*
 * Finds the coupon page's tab bar and view pager by id in one root and stores them in the
 * activity; unbind clears both fields.
 */
package com.welrarex.activity.shop.submitorder;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OrderCouponPageActivity_ViewBinding implements Unbinder {
  private OrderCouponPageActivity target;

  public OrderCouponPageActivity_ViewBinding(OrderCouponPageActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCouponPageActivity_ViewBinding(final OrderCouponPageActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.couponsViewpager = Utils.findRequiredViewAsType(source, R.id.coupons_viewpager, "field 'couponsViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderCouponPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.couponsViewpager = null;
  }
}
