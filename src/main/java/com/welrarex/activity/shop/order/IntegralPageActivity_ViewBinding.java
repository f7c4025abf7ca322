/*
 * Fills the four view fields of IntegralPageActivity (the amount-due and points texts, the points
 * input and the confirm button) by looking up each id under a root view and casting it. A missing
 * view or a wrong type makes findRequiredViewAsType fail, and unbind nulls the fields and throws
 * an IllegalStateException if it is called a second time.
 */
package com.welrarex.activity.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class IntegralPageActivity_ViewBinding implements Unbinder {
  private IntegralPageActivity target;

  public IntegralPageActivity_ViewBinding(IntegralPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralPageActivity_ViewBinding(IntegralPageActivity target, View source) {
    this.target = target;

    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    target.btnOk=Utils.findRequiredViewAsType(source,R.id.btn_ok,"field 'btnOk'",Button.class);
  }

  @Override
  public void unbind() {
    IntegralPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaitPay = null;
    target.tvIntegral = null;
    target.etIntegral = null;
    target.btnOk=null;
  }
}
