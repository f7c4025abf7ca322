/*
 * Fills the four view fields of BalancePageActivity (two texts, the input field and the confirm
 * button) by looking up their ids under a root view and casting them, and unbind sets them back to
 * null. A missing view or a wrong type makes findRequiredViewAsType fail, and calling unbind twice
 * throws an IllegalStateException.
 */
package com.welrarex.activity.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class BalancePageActivity_ViewBinding implements Unbinder {
  private BalancePageActivity target;

  public BalancePageActivity_ViewBinding(BalancePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalancePageActivity_ViewBinding(BalancePageActivity target, View source) {
    this.target = target;

    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.btnOk=Utils.findRequiredViewAsType(source,R.id.btn_ok,"field 'btnOk'",Button.class);
  }

  @Override
  public void unbind() {
    BalancePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaitPay = null;
    target.tvBalance = null;
    target.etBalance = null;
    target.btnOk=null;
  }
}
