/*
 * Fills the activity's view fields by looking up each id in a source view with ButterKnife's
 * findRequiredViewAsType, which fails if a view is missing or has another type. unbind clears
 * those fields again. The one-argument constructor uses the activity window's decor view as the
 * source. The binding holds the activity until unbind, which can run only once.
 */
package com.welrarex.activity.comminty.transpond;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class TranspondActivity_ViewBinding implements Unbinder {
    private TranspondActivity target;

    /**
     * Binds against the whole window, so every id must be present somewhere in the activity's
     * current layout.
     */
    public TranspondActivity_ViewBinding(TranspondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TranspondActivity_ViewBinding(TranspondActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when this id is absent or is not an
        // EditText.
        target.activityCommentEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_transpond_edt_content, "field 'activityCommentEdtContent'", EditText.class);
        target.activityTranspondTvFriend = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_friend, "field 'activityTranspondTvFriend'", TextView.class);
        target.activityTranspondTvNumber = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_number, "field 'activityTranspondTvNumber'", TextView.class);
        target.activityTranspondImgCover = Utils.findRequiredViewAsType(source, R.id.activity_transpond_img_cover, "field 'activityTranspondImgCover'", ImageView.class);
        target.activityTranspondTvNickname = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_nickname, "field 'activityTranspondTvNickname'", TextView.class);
        target.activityTranspondTvContent = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_content, "field 'activityTranspondTvContent'", TextView.class);
        target.actTranspondRel = Utils.findRequiredViewAsType(source, R.id.activity_transpond_rel, "field 'actTranspondRel'", RelativeLayout.class);
        target.actTranspondTvFans = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_fans, "field 'actTranspondTvFans'", TextView.class);
        target.actTranspondTvVip = Utils.findRequiredViewAsType(source, R.id.activity_transpond_tv_vip, "field 'actTranspondTvVip'", TextView.class);
    }

    @Override
    public void unbind() {
        TranspondActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references that the activity holds.
        target.activityCommentEdtContent = null;
        target.activityTranspondTvFriend = null;
        target.activityTranspondTvNumber = null;
        target.activityTranspondImgCover = null;
        target.activityTranspondTvNickname = null;
        target.activityTranspondTvContent = null;
        target.actTranspondRel = null;
        target.actTranspondTvFans = null;
        target.actTranspondTvVip = null;
    }
}
