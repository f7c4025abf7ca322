/*
 * Binds NewRegisterActivity2's five view fields by id and clears them again. The constructor looks
 * up each view in the source view and assigns it, and unbind nulls the fields and the target, so a
 * second unbind throws.
 */
package com.welrarex.activity.home.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewRegisterActivity2_ViewBinding implements Unbinder {
    private NewRegisterActivity2 target;

    public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 target) {
        // Uses the window's decor view as the source, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 target, View source) {
        this.target = target;

        target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", ImageView.class);
        target.edit_phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phoneNumber, "field 'edit_phoneNumber'", EditText.class);
        target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
        target.pwdLogin = Utils.findRequiredViewAsType(source, R.id.pwdLogin, "field 'pwdLogin'", ImageView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewRegisterActivity2 target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next_step = null;
        target.edit_phoneNumber = null;
        target.wxLogin = null;
        target.pwdLogin = null;
        target.headImg = null;
    }
}
