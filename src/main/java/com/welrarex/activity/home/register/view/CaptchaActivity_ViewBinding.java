/*
 * Binds the seven @BindView fields of CaptchaActivity to views in its layout and releases them
 * again. Each lookup goes by id and checks the view's class. A missing or mismatched view
 * therefore fails at bind time, not later as a null or a cast error.
 */
package com.welrarex.activity.home.register.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.SmsView;

public class CaptchaActivity_ViewBinding implements Unbinder {
    private CaptchaActivity target;

    public CaptchaActivity_ViewBinding(CaptchaActivity target) {
        // Without an explicit source view, the lookups search under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CaptchaActivity_ViewBinding(CaptchaActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.slv, "field 'scrollView'", ScrollView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
        target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", RelativeLayout.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phoneCode, "field 'phoneCode'", PhoneCode.class);
        target.login_sms_text = Utils.findRequiredViewAsType(source, R.id.login_sms_text, "field 'login_sms_text'", SmsView.class);
        target.login_aggrement_tv = Utils.findRequiredViewAsType(source, R.id.login_aggrement_tv, "field 'login_aggrement_tv'", TextView.class);
        target.registIcon = Utils.findRequiredViewAsType(source, R.id.registIcon, "field 'registIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CaptchaActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice; nulling the
        // fields afterwards drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.phoneNum = null;
        target.next_step = null;
        target.phoneCode = null;
        target.login_sms_text = null;
        target.login_aggrement_tv = null;
        target.registIcon = null;
    }
}
