/*
 * Connects the edit-phone registration screen's view fields to its layout and releases them again:
 * the constructor looks up each view by id and stores it on the target activity, and unbind sets
 * the fields back to null. The one-argument constructor searches the activity window's decor view,
 * so the content view must already be set. Unbind may be called only once per binding.
 */
package com.welrarex.activity.home.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewRegisterActivityEditPhone_ViewBinding implements Unbinder {
  private NewRegisterActivityEditPhone target;

  public NewRegisterActivityEditPhone_ViewBinding(NewRegisterActivityEditPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRegisterActivityEditPhone_ViewBinding(NewRegisterActivityEditPhone target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is of another class. The
    // quoted text names the field in that error message.
    target.login_rl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'login_rl'", RelativeLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    target.edit_phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'edit_phoneNumber'", EditText.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.passwordLogin, "field 'passwordLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewRegisterActivityEditPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_rl = null;
    target.hintText = null;
    target.wxLogin = null;
    target.edit_phoneNumber = null;
    target.passwordLogin = null;
  }
}
