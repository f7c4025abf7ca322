/*
 * Binds the activity's six annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root view it is given.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.sideLetterbar.SideLetterBar;

public class ShareGroupsActivity_ViewBinding implements Unbinder {
    private ShareGroupsActivity target;

    public ShareGroupsActivity_ViewBinding(ShareGroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareGroupsActivity_ViewBinding(ShareGroupsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing from the layout or
        // holds another view type, so each of these ids must exist in the inflated layout.
        target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
        target.act_creachatgroup_side_letter_bar = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_side_letter_bar, "field 'act_creachatgroup_side_letter_bar'", SideLetterBar.class);
        target.act_creachatgroup_rv = Utils.findRequiredViewAsType(source, R.id.act_creachatgroup_rv, "field 'act_creachatgroup_rv'", RecyclerView.class);
        target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
        target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
        target.choosetextview = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'choosetextview'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareGroupsActivity target = this.target;
        // A second unbind call throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.activity_personhome_tv_nickname = null;
        target.act_creachatgroup_side_letter_bar = null;
        target.act_creachatgroup_rv = null;
        target.activity_vitae_tv_tel = null;
        target.act_communitycate_edt_content = null;
        target.choosetextview = null;
    }
}
