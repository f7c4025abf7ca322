/*
 * Connects each view field of an OrderDetailsActivity to a view in its layout and later releases
 * those references. Construction looks up every view by resource id under a source view, which
 * defaults to the window's decor view, and assigns it to the matching field of the target. unbind
 * clears the same fields and drops the target. The two steps must run in that order, and unbind
 * may run only once, because the stored target also serves as the bound flag.
 */
package com.welrarex.activity.shop.orderdetails;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Holds the activity between binding and unbinding; the field list in the constructor and the one
 * in unbind must stay in step so every bound view is also released.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes a second unbind fail.
   */
  private OrderDetailsActivity target;

  /**
   * Binds against the activity's whole window by using its decor view as the search root, so the
   * activity's content view must already be set, or the required lookups find nothing and throw.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent under
   * source or the view is not of the stated class; the quoted field description only appears in
   * that error message. Views are written straight into the activity's fields, so those fields
   * must be visible to this class in the same package.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.activityTotalPreferential = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_total_preferential, "field 'activityTotalPreferential'", TextView.class);
    target.activityOrderdetailsTvName = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_tv_name, "field 'activityOrderdetailsTvName'", TextView.class);
    target.activityOrderdetailsTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_tv_phone, "field 'activityOrderdetailsTvPhone'", TextView.class);
    target.activityOrderdetailsTvAddr = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_tv_addr, "field 'activityOrderdetailsTvAddr'", TextView.class);
    target.rlUserAddr = Utils.findRequiredViewAsType(source, R.id.rl_user_addr, "field 'rlUserAddr'", RelativeLayout.class);
    // The RecyclerView for the order's rows is bound like the plain views; setting its adapter and
    // layout manager is left to the activity.
    target.activityOrderdetailsRv = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_rv, "field 'activityOrderdetailsRv'", RecyclerView.class);
    target.activityOrderdetailsTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_tv_total_price, "field 'activityOrderdetailsTvTotalPrice'", TextView.class);
    target.activityOrderdetailsBtnApplyRefund = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_refund, "field 'activityOrderdetailsBtnApplyRefund'", Button.class);
    target.tvIntegralPreferential = Utils.findRequiredViewAsType(source, R.id.tv_integral_preferential, "field 'tvIntegralPreferential'", TextView.class);
    target.activityOrderdetailsIntegralPreferential = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_integral_preferential, "field 'activityOrderdetailsIntegralPreferential'", TextView.class);
    target.tvCouponPreferential = Utils.findRequiredViewAsType(source, R.id.tv_coupon_preferential, "field 'tvCouponPreferential'", TextView.class);
    target.activityOrderdetailsCouponPreferential = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_coupon_preferential, "field 'activityOrderdetailsCouponPreferential'", TextView.class);
    target.tvDiscountPreferential = Utils.findRequiredViewAsType(source, R.id.tv_discount_preferential, "field 'tvDiscountPreferential'", TextView.class);
    target.activityOrderdetailsDiscountPreferential = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_discount_preferential, "field 'activityOrderdetailsDiscountPreferential'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.activityOrderdetailsFreight = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_freight, "field 'activityOrderdetailsFreight'", TextView.class);
    target.activityOrderdetailsAccountPaid = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_account_paid, "field 'activityOrderdetailsAccountPaid'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.activityOrderdetailsOrderCode = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_order_code, "field 'activityOrderdetailsOrderCode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.activityOrderdetailsOrderTime = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_order_time, "field 'activityOrderdetailsOrderTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.activityOrderdetailsOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_order_pay_method, "field 'activityOrderdetailsOrderPayMethod'", TextView.class);
    target.activityOrderdetailsBtnApplyCancel = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_cancel, "field 'activityOrderdetailsBtnApplyCancel'", Button.class);
    // Bound as TextView despite the Btn in its name, so the layout element for this id may be any
    // TextView, including a Button, since Button extends TextView.
    target.activityOrderdetailsBtnApplyRefundOf = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_refund_of, "field 'activityOrderdetailsBtnApplyRefundOf'", TextView.class);
    target.activityOrderdetailsBtnApplyContact = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_contact, "field 'activityOrderdetailsBtnApplyContact'", Button.class);
    target.activityOrderdetailsBtnApplyQuery = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_query, "field 'activityOrderdetailsBtnApplyQuery'", Button.class);
    target.activityOrderdetailsBtnApplyGoods = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_btn_apply_goods, "field 'activityOrderdetailsBtnApplyGoods'", Button.class);
    target.activityOrderdetailsLayout = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_layout, "field 'activityOrderdetailsLayout'", LinearLayout.class);
    target.activityOrderdetailsTvPay = Utils.findRequiredViewAsType(source, R.id.activity_orderdetails_tv_pay, "field 'activityOrderdetailsTvPay'", TextView.class);
    target.memberPreferential = Utils.findRequiredViewAsType(source, R.id.member_preferential, "field 'memberPreferential'", TextView.class);
    // Bound as FrameLayout, so the layout element with this id must be a FrameLayout or a
    // subclass, or the cast check throws.
    target.flGoodsOffTheshelf = Utils.findRequiredViewAsType(source, R.id.fl_goods_off_theshelf, "field 'flGoodsOffTheshelf'", FrameLayout.class);
    target.rlMemberPreferential = Utils.findRequiredViewAsType(source, R.id.rl_member_preferential, "field 'rlMemberPreferential'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so a second call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as released at once; the local copy is
    // then used to null the views.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there but not here
    // would keep its view reachable after unbinding.
    target.activityTotalPreferential = null;
    target.activityOrderdetailsTvName = null;
    target.activityOrderdetailsTvPhone = null;
    target.activityOrderdetailsTvAddr = null;
    target.rlUserAddr = null;
    target.activityOrderdetailsRv = null;
    target.activityOrderdetailsTvTotalPrice = null;
    target.activityOrderdetailsBtnApplyRefund = null;
    target.tvIntegralPreferential = null;
    target.activityOrderdetailsIntegralPreferential = null;
    target.tvCouponPreferential = null;
    target.activityOrderdetailsCouponPreferential = null;
    target.tvDiscountPreferential = null;
    target.activityOrderdetailsDiscountPreferential = null;
    target.tvFreight = null;
    target.activityOrderdetailsFreight = null;
    target.activityOrderdetailsAccountPaid = null;
    target.tvOrderCode = null;
    target.activityOrderdetailsOrderCode = null;
    target.tvOrderTime = null;
    target.activityOrderdetailsOrderTime = null;
    target.tvPayMethod = null;
    target.activityOrderdetailsOrderPayMethod = null;
    target.activityOrderdetailsBtnApplyCancel = null;
    target.activityOrderdetailsBtnApplyRefundOf = null;
    target.activityOrderdetailsBtnApplyContact = null;
    target.activityOrderdetailsBtnApplyQuery = null;
    target.activityOrderdetailsBtnApplyGoods = null;
    target.activityOrderdetailsLayout = null;
    target.activityOrderdetailsTvPay = null;
    target.memberPreferential = null;
    target.flGoodsOffTheshelf = null;
    target.rlMemberPreferential = null;
  }
}
