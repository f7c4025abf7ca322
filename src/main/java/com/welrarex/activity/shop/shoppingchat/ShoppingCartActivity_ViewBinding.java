/*
 * Connects ShoppingCartActivity's annotated view fields to the views found by id in the inflated
 * layout, and clears them again on unbind. The constructor looks up each view through
 * ButterKnife's Utils.findRequiredViewAsType, checks its type, and assigns it straight into the
 * activity's package-visible fields. unbind drops the activity reference and nulls every bound
 * field, so nothing still points at released views.
 */
package com.welrarex.activity.shop.shoppingchat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and have the given type, otherwise it fails and names
    // the quoted field in its error.
    target.actShoppingchatLv = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_lv, "field 'actShoppingchatLv'", RecyclerView.class);
    target.actShoppingchatImgCheck = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_img_check, "field 'actShoppingchatImgCheck'", ImageView.class);
    target.actShoppingchatLayoutCheck = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_layout_check, "field 'actShoppingchatLayoutCheck'", LinearLayout.class);
    target.actShoppingchatBtnSettle = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_btn_settle, "field 'actShoppingchatBtnSettle'", Button.class);
    target.actShoppingchatTvTotal = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_tv_total, "field 'actShoppingchatTvTotal'", TextView.class);
    target.actShoppingchatLayoutPriect = Utils.findRequiredViewAsType(source, R.id.act_shoppingchat_layout_priect, "field 'actShoppingchatLayoutPriect'", LinearLayout.class);
    target.actShoppingCartRlRoot = Utils.findRequiredViewAsType(source, R.id.act_shoppingcart_rl_root, "field 'actShoppingCartRlRoot'", RelativeLayout.class);
    target.flGoodsOffTheshelf = Utils.findRequiredViewAsType(source, R.id.fl_goods_off_theshelf, "field 'flGoodsOffTheshelf'", FrameLayout.class);
    target.ptrClassicRlv = Utils.findRequiredViewAsType(source, R.id.ptr_classic_rlv, "field 'ptrClassicRlv'", PullToRefreshRecyclerView.class);
    target.goShop = Utils.findRequiredViewAsType(source, R.id.tv_go_to_baijia, "field 'goShop'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actShoppingchatLv = null;
    target.actShoppingchatImgCheck = null;
    target.actShoppingchatLayoutCheck = null;
    target.actShoppingchatBtnSettle = null;
    target.actShoppingchatTvTotal = null;
    target.actShoppingchatLayoutPriect = null;
    target.actShoppingCartRlRoot = null;
    target.flGoodsOffTheshelf = null;
    target.ptrClassicRlv = null;
    target.goShop = null;
  }
}
