/*
 * Binds the register screen: each view is looked up under a root view, stored in the matching
 * RegisterActivity field, and five of them route their clicks to target.onViewClicked. unbind
 * undoes this once by clearing the fields and removing the listeners, and a second call throws.
 * Every lookup is required, so the constructor can only run once the activity's layout holds all
 * these ids.
 */
package com.welrarex.activity.home.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import com.welrarex.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept apart from the activity fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewRegisterGetsmsBtn;
  private View viewRegisterBtn;
  private View viewRegisterLoginTv;
  private View viewRegisterAggrementTv;
  private View viewRegisterEyesBtn;

  /**
   * Uses the window's decor view as the root, so the whole window is searched.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field from the quoted text, when the id is missing
    // or the view is not an EditText.
    target.registerPhoneEdit = Utils.findRequiredViewAsType(source, R.id.register_phone_edit, "field 'registerPhoneEdit'", EditText.class);
    target.registerSmsEdit = Utils.findRequiredViewAsType(source, R.id.register_sms_edit, "field 'registerSmsEdit'", EditText.class);
    // Click targets are first found as a plain View so the listener can be set on them, then cast
    // for the field; here the field type is SmsView.
    view = Utils.findRequiredView(source, R.id.register_getsms_btn, "field 'registerGetsmsBtn' and method 'onViewClicked'");
    target.registerGetsmsBtn = Utils.castView(view, R.id.register_getsms_btn, "field 'registerGetsmsBtn'", SmsView.class);
    viewRegisterGetsmsBtn = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enable flag is reset
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same method with the tapped view, so onViewClicked has to tell
        // them apart by the view id.
        target.onViewClicked(p0);
      }
    });
    target.registerPasswordTv = Utils.findRequiredViewAsType(source, R.id.register_password_tv, "field 'registerPasswordTv'", TextView.class);
    target.registerPsEdit = Utils.findRequiredViewAsType(source, R.id.register_ps_edit, "field 'registerPsEdit'", EditText.class);
    target.registerPasswordAgainTv = Utils.findRequiredViewAsType(source, R.id.register_password_again_tv, "field 'registerPasswordAgainTv'", TextView.class);
    target.registerAgainPsEdit = Utils.findRequiredViewAsType(source, R.id.register_again_ps_edit, "field 'registerAgainPsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_aggrement_tv, "field 'registerAggrementTv' and method 'onViewClicked'");
    target.registerAggrementTv = Utils.castView(view, R.id.register_aggrement_tv, "field 'registerAggrementTv'", TextView.class);
    viewRegisterAggrementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login_tv, "field 'registerLoginTv' and method 'onViewClicked'");
    target.registerLoginTv = Utils.castView(view, R.id.register_login_tv, "field 'registerLoginTv'", TextView.class);
    viewRegisterLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this view gets no click listener.
    target.registerSmsMessageTv = Utils.findRequiredViewAsType(source, R.id.register_sms_message_tv, "field 'registerSmsMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_eyes_btn, "field 'registerEyesBtn' and method 'onViewClicked'");
    target.registerEyesBtn = Utils.castView(view, R.id.register_eyes_btn, "field 'registerEyesBtn'", ImageButton.class);
    viewRegisterEyesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity holds no views after unbind.
    target.registerPhoneEdit = null;
    target.registerSmsEdit = null;
    target.registerGetsmsBtn = null;
    target.registerPasswordTv = null;
    target.registerPsEdit = null;
    target.registerPasswordAgainTv = null;
    target.registerAgainPsEdit = null;
    target.registerAggrementTv = null;
    target.registerBtn = null;
    target.registerLoginTv = null;
    target.registerSmsMessageTv = null;
    target.registerEyesBtn = null;

    // Removing the listeners drops the references that these views hold back to target through the
    // anonymous listeners.
    viewRegisterGetsmsBtn.setOnClickListener(null);
    viewRegisterGetsmsBtn = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterLoginTv.setOnClickListener(null);
    viewRegisterLoginTv = null;
    viewRegisterAggrementTv.setOnClickListener(null);
    viewRegisterAggrementTv = null;
    viewRegisterEyesBtn.setOnClickListener(null);
    viewRegisterEyesBtn = null;
  }
}
