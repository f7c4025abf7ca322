/*
 * Binds the nine view fields of ReleaseDyanamicActivity, including the MyGridView and the
 * TouchButton, by resource id, and clears them on unbind. The fields are written directly, so they
 * must stay non-private in the activity. Each findRequiredViewAsType call throws, naming the
 * quoted field, if the id is not in the searched view tree or the view is of a different class.
 */
package com.welrarex.activity.comminty.releasedynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.MyGridView;
import com.welrarex.view.TouchButton;

public class ReleaseDyanamicActivity_ViewBinding implements Unbinder {
    private ReleaseDyanamicActivity target;

    public ReleaseDyanamicActivity_ViewBinding(ReleaseDyanamicActivity target) {
        // Searching from the decor view covers the whole window, including the layout the activity
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseDyanamicActivity_ViewBinding(ReleaseDyanamicActivity target, View source) {
        this.target = target;

        // Binding order follows this list, not the field order in the activity. A missing or
        // retyped id stops construction at the first failing lookup.
        target.activityReleasedynamicEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_releasedynamic_edt_content, "field 'activityReleasedynamicEdtContent'", EditText.class);
        target.activityReleasedynamicGv = Utils.findRequiredViewAsType(source, R.id.activity_releasedynamic_gv, "field 'activityReleasedynamicGv'", MyGridView.class);
        target.actReleasedynamicTvNumber = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_tv_number, "field 'actReleasedynamicTvNumber'", TextView.class);
        target.actReleasedynamicTvFriend = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_tv_friend, "field 'actReleasedynamicTvFriend'", TextView.class);
        target.actReleasedynamicRel = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_rel, "field 'actReleasedynamicRel'", RelativeLayout.class);
        // Bound like the rest, although the activity shown here never reads this field.
        target.actReleasedynamicRelTrans = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_rel_trans, "field 'actReleasedynamicRelTrans'", RelativeLayout.class);
        target.actReleasedynamicTvFans = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_tv_fans, "field 'actReleasedynamicTvFans'", TextView.class);
        target.actReleasedynamicTvVip = Utils.findRequiredViewAsType(source, R.id.act_releasedynamic_tv_vip, "field 'actReleasedynamicTvVip'", TextView.class);
        // The confirm button sits in the shared header, so its id is the generic head_right, which
        // must exist in this screen's window.
        target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    }

    @Override
    public void unbind() {
        ReleaseDyanamicActivity target = this.target;
        // A second unbind throws rather than silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer holds the activity.
        this.target = null;

        // Clearing every field lets the activity's views be released after unbinding.
        target.activityReleasedynamicEdtContent = null;
        target.activityReleasedynamicGv = null;
        target.actReleasedynamicTvNumber = null;
        target.actReleasedynamicTvFriend = null;
        target.actReleasedynamicRel = null;
        target.actReleasedynamicRelTrans = null;
        target.actReleasedynamicTvFans = null;
        target.actReleasedynamicTvVip = null;
        target.headRight = null;
    }
}
