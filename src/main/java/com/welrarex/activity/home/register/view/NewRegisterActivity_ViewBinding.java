/*
 * Fills the four view fields of the new-register screen from its layout and empties them on
 * unbind. Lookups go through the window's decor view unless a source view is given. Every field is
 * required, so a layout that lacks one of these ids fails when the binding is constructed.
 */
package com.welrarex.activity.home.register.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRegisterActivity_ViewBinding(NewRegisterActivity target, View source) {
    this.target = target;

    target.phoneLogin_rl = Utils.findRequiredViewAsType(source, R.id.phoneLogin_rl, "field 'phoneLogin_rl'", RelativeLayout.class);
    target.wxLogin_rl = Utils.findRequiredViewAsType(source, R.id.wxLogin_rl, "field 'wxLogin_rl'", RelativeLayout.class);
    target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwdLogin, "field 'pwdLogin'", ImageView.class);
    target.activityPasswordLoginRelAggrementContent = Utils.findRequiredViewAsType(source, R.id.activity_password_login_rel_aggrement_content, "field 'activityPasswordLoginRelAggrementContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws, instead of
    // running again.
    this.target = null;

    target.phoneLogin_rl = null;
    target.wxLogin_rl = null;
    target.pwdLogin = null;
    target.activityPasswordLoginRelAggrementContent = null;
  }
}
