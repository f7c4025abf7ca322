/*
 * Binds the settings screen: each view is looked up under a root view, stored in its
 * SettingActivity field, and nine clickable views forward taps to target.onViewClicked. The
 * blacklist button gets a listener but no field, and the phone text view gets a field but no
 * listener. unbind clears the fields and the listeners once and throws if it is called again.
 */
package com.welrarex.activity.home.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it and then nulls it, which is what
   * makes a repeat call fail.
   */
  private SettingActivity target;

  /**
   * One entry per click listener, nine in all, kept so unbind can remove them; settingPhoneTv has
   * no entry because it has no listener.
   */
  private View viewSettingCleanCatchBtn;
  private View viewSettingExitBtn;
  private View viewSettingUpdatePhoneBtn;
  private View viewSettingAboutUsBtn;
  private View viewSettingUserTermsBtn;
  private View viewSettingUpdatePassword;
  private View viewSettingBlacklistBtn;
  private View viewSettingUpdate;
  private View viewPrivacySetting;

  /**
   * Searches the whole window by taking the decor view as the root.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when its id is absent from source or the
   * view has the wrong type, so this can only run once the settings layout is in place.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookups here run in a different order from the clears in unbind; each view is handled on
    // its own, so the order does not matter.
    view = Utils.findRequiredView(source, R.id.setting_about_us_btn, "field 'settingAboutUsBtn' and method 'onViewClicked'");
    target.settingAboutUsBtn = Utils.castView(view, R.id.setting_about_us_btn, "field 'settingAboutUsBtn'", TextView.class);
    viewSettingAboutUsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button passes the tapped view to the one onViewClicked, which must branch on the
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_catch_btn, "field 'settingCleanCatchBtn' and method 'onViewClicked'");
    target.settingCleanCatchBtn = Utils.castView(view, R.id.setting_clean_catch_btn, "field 'settingCleanCatchBtn'", TextView.class);
    viewSettingCleanCatchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit_btn, "field 'settingExitBtn' and method 'onViewClicked'");
    target.settingExitBtn = Utils.castView(view, R.id.setting_exit_btn, "field 'settingExitBtn'", TextView.class);
    viewSettingExitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update_phone_btn, "field 'settingUpdatePhoneBtn' and method 'onViewClicked'");
    // This row is cast to RelativeLayout, not TextView, so its field must accept a RelativeLayout.
    target.settingUpdatePhoneBtn = Utils.castView(view, R.id.setting_update_phone_btn, "field 'settingUpdatePhoneBtn'", RelativeLayout.class);
    viewSettingUpdatePhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only field: it has no listener, so unbind only nulls it.
    target.settingPhoneTv = Utils.findRequiredViewAsType(source, R.id.setting_phone_tv, "field 'settingPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_user_terms_btn, "field 'settingUserTermsBtn' and method 'onViewClicked'");
    target.settingUserTermsBtn = Utils.castView(view, R.id.setting_user_terms_btn, "field 'settingUserTermsBtn'", TextView.class);
    viewSettingUserTermsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update_password, "field 'settingUpdatePassword' and method 'onViewClicked'");
    target.settingUpdatePassword = Utils.castView(view, R.id.setting_update_password, "field 'settingUpdatePassword'", TextView.class);
    viewSettingUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field keeps the name setting_update as it is declared in SettingActivity, unlike the
    // camel-case names around it.
    view = Utils.findRequiredView(source, R.id.setting_update, "field 'setting_update' and method 'onViewClicked'");
    target.setting_update = Utils.castView(view, R.id.setting_update, "field 'setting_update'", TextView.class);
    viewSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacySetting, "field 'privacySetting' and method 'onViewClicked'");
    target.privacySetting = Utils.castView(view, R.id.privacySetting, "field 'privacySetting'", TextView.class);
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; no target field is assigned, so the view is held only in
    // viewSettingBlacklistBtn.
    view = Utils.findRequiredView(source, R.id.setting_blacklist_btn, "method 'onViewClicked'");
    viewSettingBlacklistBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nine fields are nulled, matching the nine assigned in the constructor.
    target.settingAboutUsBtn = null;
    target.settingCleanCatchBtn = null;
    target.settingExitBtn = null;
    target.settingUpdatePhoneBtn = null;
    target.settingPhoneTv = null;
    target.settingUserTermsBtn = null;
    target.settingUpdatePassword = null;
    target.setting_update = null;
    target.privacySetting = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding the
    // anonymous listeners that reach back to target.
    viewSettingCleanCatchBtn.setOnClickListener(null);
    viewSettingCleanCatchBtn = null;
    viewSettingExitBtn.setOnClickListener(null);
    viewSettingExitBtn = null;
    viewSettingUpdatePhoneBtn.setOnClickListener(null);
    viewSettingUpdatePhoneBtn = null;
    viewSettingAboutUsBtn.setOnClickListener(null);
    viewSettingAboutUsBtn = null;
    viewSettingUserTermsBtn.setOnClickListener(null);
    viewSettingUserTermsBtn = null;
    viewSettingUpdatePassword.setOnClickListener(null);
    viewSettingUpdatePassword = null;
    viewSettingBlacklistBtn.setOnClickListener(null);
    viewSettingBlacklistBtn = null;
    viewSettingUpdate.setOnClickListener(null);
    viewSettingUpdate = null;
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
  }
}
