/*
 * Binds the views of a SeventeenBuyActivity layout to the activity's fields, and clears those
 * fields again. One constructor searches the window's decor view and the other searches any given
 * root. Every id must be present with the stated type, or the lookup fails. unbind() nulls every
 * bound field and may be called only once.
 */
package com.welrarex.activity.shop.seventeenbuy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CustomSwipeToRefresh;
import com.welrarex.view.EasyBanner;
import com.google.android.material.appbar.AppBarLayout;

public class SeventeenBuyActivity_ViewBinding implements Unbinder {
  private SeventeenBuyActivity target;

  public SeventeenBuyActivity_ViewBinding(SeventeenBuyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SeventeenBuyActivity_ViewBinding(SeventeenBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted string names the field in that error.
    target.rlvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.rlv_classify_title, "field 'rlvClassifyTitle'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EasyBanner.class);
    target.ablTitle = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'ablTitle'", AppBarLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    target.cdlRootList = Utils.findRequiredViewAsType(source, R.id.cdl_root_list, "field 'cdlRootList'", CoordinatorLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", CustomSwipeToRefresh.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeventeenBuyActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvClassifyTitle = null;
    target.banner = null;
    target.ablTitle = null;
    target.rlvContent = null;
    target.cdlRootList = null;
    target.srlRefresh = null;
    target.llRoot = null;
  }
}
