/*
 * Connects DoMainActivity's annotated view fields to the views found by id under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup needs a view with that id and the stated type, and fails otherwise. unbind
 * nulls every bound field and can run only once.
 */
package com.welrarex.activity.justdoit;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.google.android.material.appbar.AppBarLayout;

public class DoMainActivity_ViewBinding implements Unbinder {
  private DoMainActivity target;

  public DoMainActivity_ViewBinding(DoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoMainActivity_ViewBinding(DoMainActivity target, View source) {
    this.target = target;

    // The radio group isn't looked up here, since the activity creates it in makeTabView.
    target.hs_activity_tabbar = Utils.findRequiredViewAsType(source, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    target.act_coupon_viewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'act_coupon_viewpager'", ViewPager.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.head_right_search = Utils.findRequiredViewAsType(source, R.id.head_right_search, "field 'head_right_search'", ImageView.class);
    target.usualRcy = Utils.findRequiredViewAsType(source, R.id.usualRcy, "field 'usualRcy'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.acnv_new_board = Utils.findRequiredViewAsType(source, R.id.acnv_new_board, "field 'acnv_new_board'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw.
    this.target = null;

    target.hs_activity_tabbar = null;
    target.ll_activity_tabbar_content = null;
    target.act_coupon_viewpager = null;
    target.head_right = null;
    target.head_right_search = null;
    target.usualRcy = null;
    target.appbar = null;
    target.acnv_new_board = null;
  }
}
