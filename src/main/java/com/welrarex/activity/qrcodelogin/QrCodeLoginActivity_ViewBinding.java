/*
 * Looks up the QR-login screen's eight views by id and writes them into the activity's fields,
 * then clears them in unbind. The fields are written directly, so they must stay non-private and
 * every id must be present in acnv_qrcode_layout.
 */
package com.welrarex.activity.qrcodelogin;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class QrCodeLoginActivity_ViewBinding implements Unbinder {
  private QrCodeLoginActivity target;

  @UiThread
  public QrCodeLoginActivity_ViewBinding(QrCodeLoginActivity target) {
    // Without a view argument, the window's decor view is the root, so all eight ids are searched
    // in the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeLoginActivity_ViewBinding(QrCodeLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is absent or the view is
    // not of the stated type, so a layout change fails at bind time.
    target.head_close = Utils.findRequiredViewAsType(source, R.id.head_close, "field 'head_close'", TextView.class);
    target.deal_space = Utils.findRequiredViewAsType(source, R.id.deal_space, "field 'deal_space'", RelativeLayout.class);
    target.timeoutRl = Utils.findRequiredViewAsType(source, R.id.timeoutRl, "field 'timeoutRl'", RelativeLayout.class);
    target.loginFailRl = Utils.findRequiredViewAsType(source, R.id.loginFailRl, "field 'loginFailRl'", RelativeLayout.class);
    target.reqr = Utils.findRequiredViewAsType(source, R.id.reqr, "field 'reqr'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodeLoginActivity target = this.target;
    // A binding can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled so the activity no longer holds its views once unbind has run.
    target.head_close = null;
    target.deal_space = null;
    target.timeoutRl = null;
    target.loginFailRl = null;
    target.reqr = null;
    target.login = null;
    target.cancel = null;
    target.desc = null;
  }
}
