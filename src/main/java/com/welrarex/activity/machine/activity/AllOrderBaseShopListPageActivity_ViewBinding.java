/*
 * Binds the activity's coupon view pager and tab layout into its fields by id, and clears both on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.welrarex.activity.machine.activity;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AllOrderBaseShopListPageActivity_ViewBinding implements Unbinder {
  private AllOrderBaseShopListPageActivity target;

  public AllOrderBaseShopListPageActivity_ViewBinding(AllOrderBaseShopListPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderBaseShopListPageActivity_ViewBinding(final AllOrderBaseShopListPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.couponsViewpager = Utils.findRequiredViewAsType(source, R.id.coupons_viewpager, "field 'couponsViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AllOrderBaseShopListPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail the check above.
    this.target = null;

    target.couponsViewpager = null;
    target.tabLayout = null;
  }
}
