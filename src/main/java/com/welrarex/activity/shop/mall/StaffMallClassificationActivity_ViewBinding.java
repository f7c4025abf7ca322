/*
 * Fills the view fields of StaffMallClassificationActivity by looking up each view id under a root
 * view and casting it to the field's type, and unbind clears those fields again.
 * Utils.findRequiredViewAsType fails with an exception when a view is missing or has another type,
 * so the layout must contain all six ids.
 */
package com.welrarex.activity.shop.mall;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;
import com.google.android.material.appbar.AppBarLayout;

public class StaffMallClassificationActivity_ViewBinding implements Unbinder {
  private StaffMallClassificationActivity target;

  public StaffMallClassificationActivity_ViewBinding(StaffMallClassificationActivity target) {
    // The one-argument form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public StaffMallClassificationActivity_ViewBinding(StaffMallClassificationActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EasyBanner.class);
    target.rlvRight = Utils.findRequiredViewAsType(source, R.id.rlv_right, "field 'rlvRight'", RecyclerView.class);
    target.rlvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.rlv_classify_title, "field 'rlvClassifyTitle'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", CustomSwipeToRefresh.class);
    target.rlRootList=Utils.findRequiredViewAsType(source,R.id.cdl_root_list,"field 'rlRootList'",CoordinatorLayout.class);
    target.mAblTitle= Utils.findRequiredViewAsType(source,R.id.abl_title,"field 'mAblTitle'",AppBarLayout.class);
  }

  @Override
  public void unbind() {
    StaffMallClassificationActivity target = this.target;
    // A second unbind call is rejected, because the target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so that the guard above catches any later
    // call.
    this.target = null;

    target.banner = null;
    target.rlvRight = null;
    target.rlvClassifyTitle = null;
    target.mSrlRefresh = null;
    target.rlRootList=null;
    target.mAblTitle=null;
  }
}
