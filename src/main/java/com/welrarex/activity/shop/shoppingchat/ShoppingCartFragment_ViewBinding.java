/*
 * Connects ShoppingCartFragment's twelve view fields to the views in an inflated layout and clears
 * them again. The constructor looks up each id in source and assigns it to the matching field,
 * failing with a message that names the field if a view is missing or has the wrong type. unbind
 * nulls every field and then the target, so a second call throws IllegalStateException.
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
import com.welrarex.view.TouchButton;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private ShoppingCartFragment target;

  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // The quoted string names the field in any error raised for a missing or mistyped view.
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
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A repeated unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, callbacks that run later, such as showErrorMessage, must
    // null-check ptrClassicRlv before using it.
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
    target.headRight = null;
    target.headTitle = null;
  }
}
