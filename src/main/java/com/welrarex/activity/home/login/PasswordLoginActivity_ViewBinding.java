/*
 * ButterKnife binding for PasswordLoginActivity: it looks up each annotated view by id under a
 * root view, assigns it to the matching activity field, and sets all of those fields to null again
 * in unbind. The one-argument constructor uses the activity's window decor view as that root. A
 * missing view or a wrong type makes Utils.findRequiredViewAsType throw, and its message names the
 * field.
 */
package com.welrarex.activity.home.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PasswordLoginActivity target;

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Uses the decor view as the root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type and fails fast if the id is absent from the
    // layout or the view has another type.
    target.activityPasswordLoginEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.activity_password_login_edit_phoneNumber, "field 'activityPasswordLoginEditPhoneNumber'", EditText.class);
    target.activityPasswordLoginEditPasswrod = Utils.findRequiredViewAsType(source, R.id.activity_password_login_edit_passwrod, "field 'activityPasswordLoginEditPasswrod'", EditText.class);
    target.activity_password_login_tv_account_hint = Utils.findRequiredViewAsType(source, R.id.activity_password_login_tv_account_hint, "field 'activity_password_login_tv_account_hint'", TextView.class);
    target.activity_password_login_edit_passwrod_hint = Utils.findRequiredViewAsType(source, R.id.activity_password_login_edit_passwrod_hint, "field 'activity_password_login_edit_passwrod_hint'", TextView.class);
    target.activityPasswordLoginImgEyes = Utils.findRequiredViewAsType(source, R.id.activity_password_login_img_eyes, "field 'activityPasswordLoginImgEyes'", ImageButton.class);
    target.activityPasswordLoginImgSubmit = Utils.findRequiredViewAsType(source, R.id.activity_password_login_img_submit, "field 'activityPasswordLoginImgSubmit'", TextView.class);
    target.activityPasswordLoginRelAggrementContent = Utils.findRequiredViewAsType(source, R.id.activity_password_login_rel_aggrement_content, "field 'activityPasswordLoginRelAggrementContent'", RelativeLayout.class);
    target.activityPasswordLoginScroll = Utils.findRequiredViewAsType(source, R.id.activity_password_login_scroll, "field 'activityPasswordLoginScroll'", ScrollView.class);
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    target.mobileLogin = Utils.findRequiredViewAsType(source, R.id.mobileLogin, "field 'mobileLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once unbinding is done.
    target.activityPasswordLoginEditPhoneNumber = null;
    target.activityPasswordLoginEditPasswrod = null;
    target.activity_password_login_tv_account_hint = null;
    target.activity_password_login_edit_passwrod_hint = null;
    target.activityPasswordLoginImgEyes = null;
    target.activityPasswordLoginImgSubmit = null;
    target.activityPasswordLoginRelAggrementContent = null;
    target.activityPasswordLoginScroll = null;
    target.wxLogin = null;
    target.mobileLogin = null;
  }
}
