/*
 * Binds PrivacySettingActivity's four view fields by id and clears them on unbind. The
 * one-argument constructor looks the views up in the window's decor view. findRequiredViewAsType
 * finds each id and casts the view to the field's type.
 */
package com.welrarex.activity.home.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    target.phone_select = Utils.findRequiredViewAsType(source, R.id.phone_select, "field 'phone_select'", CheckBox.class);
    target.idcard_select = Utils.findRequiredViewAsType(source, R.id.idcard_select, "field 'idcard_select'", CheckBox.class);
    target.location_select = Utils.findRequiredViewAsType(source, R.id.location_select, "field 'location_select'", CheckBox.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_select = null;
    target.idcard_select = null;
    target.location_select = null;
    target.head_back = null;
  }
}
