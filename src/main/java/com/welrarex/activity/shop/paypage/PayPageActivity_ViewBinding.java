/*
 * Connects the pay page's layout to its code. The pay button, the payment-method check box and
 * three order text views are found by id and stored in the activity. unbind sets them back to
 * null, after which reading them yields null.
 */
package com.welrarex.activity.shop.paypage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class PayPageActivity_ViewBinding implements Unbinder {
  private PayPageActivity target;

  public PayPageActivity_ViewBinding(PayPageActivity target) {
    // The decor view serves as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayPageActivity_ViewBinding(final PayPageActivity target, View source) {
    this.target = target;

    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.cbPayWeixin = Utils.findRequiredViewAsType(source, R.id.cb_pay_weixin, "field 'cbPayWeixin'", CheckBox.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_order_hint, "field 'tvOrderHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPageActivity target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.cbPayWeixin = null;
    target.tvOrderCode = null;
    target.tvOrderPrice = null;
    target.tvOrderHint = null;
  }
}
