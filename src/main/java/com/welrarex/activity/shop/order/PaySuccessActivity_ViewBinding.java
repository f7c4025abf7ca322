/*
 * Connects PaySuccessActivity's @BindView fields to the views in its layout when the binding is
 * created, and clears them all on unbind. ButterKnife looks up each view by ID and casts it to the
 * field's type.
 */
package com.welrarex.activity.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.EasyBanner;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so each of these IDs
    // must exist in the layout.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.btnOrderDetails = Utils.findRequiredViewAsType(source, R.id.btn_order_details, "field 'btnOrderDetails'", Button.class);
    target.btnGotoHome = Utils.findRequiredViewAsType(source, R.id.btn_goto_home, "field 'btnGotoHome'", Button.class);
    target.lushang_paySuccess_topAD = Utils.findRequiredViewAsType(source, R.id.lushang_paySuccess_topAD, "field 'lushang_paySuccess_topAD'", EasyBanner.class);
    // The layout ID vipbanner is bound to the field named lushang_paySuccess_vipAD; the names
    // differ.
    target.lushang_paySuccess_vipAD = Utils.findRequiredViewAsType(source, R.id.vipbanner, "field 'lushang_paySuccess_vipAD'", EasyBanner.class);
    target.rlv_recView = Utils.findRequiredViewAsType(source, R.id.rlv_recView, "field 'rlv_recView'", RecyclerView.class);
    target.payforVip = Utils.findRequiredViewAsType(source, R.id.payforVip, "field 'payforVip'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.isVip, "field 'isVip'", RelativeLayout.class);
    target.isnotVip = Utils.findRequiredViewAsType(source, R.id.isnotVip, "field 'isnotVip'", RelativeLayout.class);
    target.checkArgee = Utils.findRequiredViewAsType(source, R.id.checkArgee, "field 'checkArgee'", CheckBox.class);
    target.telNum = Utils.findRequiredViewAsType(source, R.id.telNum, "field 'telNum'", TextView.class);
    target.lushang_paySuccess_notvip = Utils.findRequiredViewAsType(source, R.id.lushang_paySuccess_notvip, "field 'lushang_paySuccess_notvip'", EasyBanner.class);
    target.agreeText = Utils.findRequiredViewAsType(source, R.id.agreeText, "field 'agreeText'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.tvOrderCode = null;
    target.tvOrderPrice = null;
    target.btnOrderDetails = null;
    target.btnGotoHome = null;
    target.lushang_paySuccess_topAD = null;
    target.lushang_paySuccess_vipAD = null;
    target.rlv_recView = null;
    target.payforVip = null;
    target.isVip = null;
    target.isnotVip = null;
    target.checkArgee = null;
    target.telNum = null;
    target.lushang_paySuccess_notvip = null;
    target.agreeText = null;
  }
}
