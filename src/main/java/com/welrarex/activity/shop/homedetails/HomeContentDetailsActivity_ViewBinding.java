/*
 * Finds the three ButterKnife-annotated views of HomeContentDetailsActivity by id, assigns them to
 * its fields, and clears them again on unbind. The web view is not among them, because the
 * activity creates it in code.
 */
package com.welrarex.activity.shop.homedetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class HomeContentDetailsActivity_ViewBinding implements Unbinder {
  private HomeContentDetailsActivity target;

  public HomeContentDetailsActivity_ViewBinding(HomeContentDetailsActivity target) {
    // With no explicit source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeContentDetailsActivity_ViewBinding(HomeContentDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent from the
    // layout or has a different view type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ibtnGotoGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ibtn_goto_goods_info, "field 'ibtnGotoGoodsInfo'", ImageButton.class);
    target.flGoodsOffTheshelf = Utils.findRequiredViewAsType(source, R.id.fl_goods_off_theshelf, "field 'flGoodsOffTheshelf'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeContentDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ibtnGotoGoodsInfo = null;
    target.flGoodsOffTheshelf = null;
  }
}
