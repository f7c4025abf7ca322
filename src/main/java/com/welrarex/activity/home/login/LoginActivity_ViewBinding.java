/*
 * Butter Knife binding for LoginActivity. It looks up each annotated view by id under a root view
 * and assigns it to the activity's field. It attaches a debouncing click listener to the six views
 * whose clicks go to onViewClicked. Those six views are also kept in fields of their own so unbind
 * can detach their listeners. The constructor must run before the activity uses any view field;
 * unbind sets them back to null.
 */
package com.welrarex.activity.home.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.SmsView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * These six fields exist only so unbind can remove the click listeners they carry.
   */
  private View eyesIvView;
  private View smsTextClickView;
  private View aggrementTvView;
  private View psSmsTvView;
  private View phoneLoginTvView;
  private View registerTvView;

  /**
   * Uses the window's decor view as the search root, so each id must appear somewhere in the
   * activity's layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired helpers throw if an id is absent or of the wrong type, naming the field in
   * the message. A layout that drops one of these views therefore fails at binding time, not at
   * first use.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhonenumberEd = Utils.findRequiredViewAsType(source, R.id.login_phonenumber_ed, "field 'loginPhonenumberEd'", EditText.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.loginPasswordTv = Utils.findRequiredViewAsType(source, R.id.login_password_tv, "field 'loginPasswordTv'", TextView.class);
    target.loginPasswordEd = Utils.findRequiredViewAsType(source, R.id.login_password_ed, "field 'loginPasswordEd'", EditText.class);
    // Clickable views are first found as plain View and then cast, so the same object gets both
    // the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.login_eyes_iv, "field 'loginEyesIv' and method 'onViewClicked'");
    target.loginEyesIv = Utils.castView(view, R.id.login_eyes_iv, "field 'loginEyesIv'", ImageButton.class);
    eyesIvView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run. A click that gets through goes to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sms_text, "field 'loginSmsText' and method 'onViewClicked'");
    target.loginSmsText = Utils.castView(view, R.id.login_sms_text, "field 'loginSmsText'", SmsView.class);
    smsTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", RelativeLayout.class);
    target.loginAggrementContentTv = Utils.findRequiredViewAsType(source, R.id.login_aggrement_content_tv, "field 'loginAggrementContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_aggrement_tv, "field 'loginAggrementTv' and method 'onViewClicked'");
    target.loginAggrementTv = Utils.castView(view, R.id.login_aggrement_tv, "field 'loginAggrementTv'", TextView.class);
    aggrementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ps_sms_tv, "field 'loginPsSmsTv' and method 'onViewClicked'");
    target.loginPsSmsTv = Utils.castView(view, R.id.login_ps_sms_tv, "field 'loginPsSmsTv'", TextView.class);
    psSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "field 'phoneLoginTv' and method 'onViewClicked'");
    target.phoneLoginTv = Utils.castView(view, R.id.phone_login_tv, "field 'phoneLoginTv'", TextView.class);
    phoneLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginParentLl = Utils.findRequiredViewAsType(source, R.id.login_parent_ll, "field 'loginParentLl'", LinearLayout.class);
    target.loginProgressRl = Utils.findRequiredViewAsType(source, R.id.login_progress_rl, "field 'loginProgressRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'loginRegisterTv' and method 'onViewClicked'");
    target.loginRegisterTv = Utils.castView(view, R.id.login_register_tv, "field 'loginRegisterTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run only once; a second call throws. It nulls every view field on the activity and removes
   * each click listener, so the views stop holding listeners that reference the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhonenumberEd = null;
    target.llOne = null;
    target.loginPasswordTv = null;
    target.loginPasswordEd = null;
    target.loginEyesIv = null;
    target.loginSmsText = null;
    target.llTwo = null;
    target.loginAggrementContentTv = null;
    target.loginAggrementTv = null;
    target.loginPsSmsTv = null;
    target.phoneLoginTv = null;
    target.loginParentLl = null;
    target.loginProgressRl = null;
    target.loginRegisterTv = null;

    eyesIvView.setOnClickListener(null);
    eyesIvView = null;
    smsTextClickView.setOnClickListener(null);
    smsTextClickView = null;
    aggrementTvView.setOnClickListener(null);
    aggrementTvView = null;
    psSmsTvView.setOnClickListener(null);
    psSmsTvView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
