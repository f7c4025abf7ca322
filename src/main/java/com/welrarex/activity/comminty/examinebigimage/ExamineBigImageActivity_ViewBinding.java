/*
 * Looks up the viewer's four views by id under a root view and assigns them, cast to their
 * declared types, into the activity's fields. unbind clears those fields once, and a second call
 * throws.
 */
package com.welrarex.activity.comminty.examinebigimage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ExamineBigImageActivity_ViewBinding implements Unbinder {
    private ExamineBigImageActivity target;

    @UiThread
    public ExamineBigImageActivity_ViewBinding(ExamineBigImageActivity target) {
        // With no root given, the activity window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamineBigImageActivity_ViewBinding(ExamineBigImageActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, and the quoted field name identifies which view was
        // looked up.
        target.actExaminebigimageRelBack = Utils.findRequiredViewAsType(source, R.id.act_examinebigimage_rel_back, "field 'actExaminebigimageRelBack'", RelativeLayout.class);
        target.actExaminebigimageTvNumber = Utils.findRequiredViewAsType(source, R.id.act_examinebigimage_tv_number, "field 'actExaminebigimageTvNumber'", TextView.class);
        target.actExaminebigimageRelTitle = Utils.findRequiredViewAsType(source, R.id.act_examinebigimage_rel_title, "field 'actExaminebigimageRelTitle'", RelativeLayout.class);
        target.actExaminedigimageVp = Utils.findRequiredViewAsType(source, R.id.act_examinedigimage_vp, "field 'actExaminedigimageVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamineBigImageActivity target = this.target;
        // target is set to null after the first unbind, so calling unbind again fails with
        // "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actExaminebigimageRelBack = null;
        target.actExaminebigimageTvNumber = null;
        target.actExaminebigimageRelTitle = null;
        target.actExaminedigimageVp = null;
    }
}
