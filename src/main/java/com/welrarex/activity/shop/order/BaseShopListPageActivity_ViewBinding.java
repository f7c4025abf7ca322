/*
 * Finds the tab bar and the view pager of the shop list page by id, stores them in the activity,
 * and unbind clears both.
 */
package com.welrarex.activity.shop.order;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class BaseShopListPageActivity_ViewBinding implements Unbinder {
  private BaseShopListPageActivity target;

  public BaseShopListPageActivity_ViewBinding(BaseShopListPageActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseShopListPageActivity_ViewBinding(final BaseShopListPageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.couponsViewpager = Utils.findRequiredViewAsType(source, R.id.coupons_viewpager, "field 'couponsViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseShopListPageActivity target = this.target;
    // Rejects a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.couponsViewpager = null;
  }
}
