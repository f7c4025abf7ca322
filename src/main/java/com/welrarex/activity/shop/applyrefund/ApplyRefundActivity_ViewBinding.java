/*
 * Binds the refund-request activity's ten view fields to views found by id, and clears them again
 * on unbind. Each lookup uses Butterknife's findRequiredViewAsType, which fails with an exception
 * naming the field if a view is missing or has the wrong type. One binding instance can unbind
 * only once.
 */
package com.welrarex.activity.shop.applyrefund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ApplyRefundActivity target;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view cannot be found or
    // cast.
    target.activityApplyrefundRx = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_rx, "field 'activityApplyrefundRx'", RecyclerView.class);
    target.activityApplyrefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_total_price, "field 'activityApplyrefundTotalPrice'", TextView.class);
    target.activityApplyrefundRelRefundCause = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_rel_refund_cause, "field 'activityApplyrefundRelRefundCause'", RelativeLayout.class);
    target.activityApplyrefundIntegralPreferential = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_integral_preferential, "field 'activityApplyrefundIntegralPreferential'", TextView.class);
    target.activityApplyrefundTvCouponPreferential = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_tv_coupon_preferential, "field 'activityApplyrefundTvCouponPreferential'", TextView.class);
    target.activityApplyrefundDiscountPreferential = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_discount_preferential, "field 'activityApplyrefundDiscountPreferential'", TextView.class);
    target.activityApplyrefundTvRefundExplain = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_tv_refund_explain, "field 'activityApplyrefundTvRefundExplain'", TextView.class);
    target.activityApplyrefundEdtExplain = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_edt_explain, "field 'activityApplyrefundEdtExplain'", EditText.class);
    target.activityApplyrefundBtnPay = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_btn_pay, "field 'activityApplyrefundBtnPay'", Button.class);
    target.activityApplyrefundTvRefundcause = Utils.findRequiredViewAsType(source, R.id.activity_applyrefund_tv_refundcause, "field 'activityApplyrefundTvRefundcause'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the bound views be released once the activity no longer needs them.
    target.activityApplyrefundRx = null;
    target.activityApplyrefundTotalPrice = null;
    target.activityApplyrefundRelRefundCause = null;
    target.activityApplyrefundIntegralPreferential = null;
    target.activityApplyrefundTvCouponPreferential = null;
    target.activityApplyrefundDiscountPreferential = null;
    target.activityApplyrefundTvRefundExplain = null;
    target.activityApplyrefundEdtExplain = null;
    target.activityApplyrefundBtnPay = null;
    target.activityApplyrefundTvRefundcause = null;
  }
}
