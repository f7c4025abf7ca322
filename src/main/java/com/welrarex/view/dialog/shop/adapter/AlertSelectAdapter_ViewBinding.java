package com.welrarex.view.dialog.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AlertSelectAdapter_ViewBinding implements Unbinder {
  private AlertSelectAdapter target;

  public AlertSelectAdapter_ViewBinding(final AlertSelectAdapter target, View source) {
    this.target = target;

    target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tvAlertContent'", TextView.class);
    target.checkAlert = Utils.findRequiredViewAsType(source, R.id.check_alert, "field 'checkAlert'", CheckBox.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_msg, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlertSelectAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlertContent = null;
    target.checkAlert = null;
    target.rlContent = null;
  }
}
