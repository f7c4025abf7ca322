/*
 * Binds the group chat details screen's views into fields of GroupChatDetailsActivity by looking
 * up each resource id in a root view, and clears those fields again later. The one-argument
 * constructor uses the activity window's decor view as that root and passes it to the two-argument
 * constructor, which does every lookup at once. unbind then drops the reference to the activity
 * and nulls each field that was set. Both methods share the target field, so binding must happen
 * before unbind, and unbind may run only once.
 */
package com.welrarex.activity.comminty.newgroupchatdetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.utils.MyScrollview;
import com.welrarex.view.TouchButton;

/**
 * 群聊详情
 */

public class GroupChatDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private GroupChatDetailsActivity target;

    /**
     * The decor view is the window's root, so ids anywhere in the activity's window can be found.
     * The window's content must already be set, or the required lookups below fail.
     */
    public GroupChatDetailsActivity_ViewBinding(GroupChatDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: ButterKnife's findRequiredViewAsType throws IllegalStateException
     * naming the quoted field when the id is absent from source or the view is not of the given
     * class. A layout change that removes or retypes one of these views therefore fails here at
     * bind time rather than later.
     */
    public GroupChatDetailsActivity_ViewBinding(GroupChatDetailsActivity target, View source) {
        this.target = target;

        target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", TouchButton.class);
        target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
        target.activityNewBtnGroupDelete = Utils.findRequiredViewAsType(source, R.id.activity_new_btn_group_delete, "field 'activityNewBtnGroupDelete'", TextView.class);
        target.activityNewGvGroupMember = Utils.findRequiredViewAsType(source, R.id.activity_new_gv_group_member, "field 'activityNewGvGroupMember'", RecyclerView.class);
        target.activityNewTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_title, "field 'activityNewTvGroupTitle'", TextView.class);
        target.activityNewTvGroupName = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_name, "field 'activityNewTvGroupName'", TextView.class);
        target.activityNewRelGroupName = Utils.findRequiredViewAsType(source, R.id.activity_new_rel_group_name, "field 'activityNewRelGroupName'", RelativeLayout.class);
        target.activityNewTvGroupAfficheTitle = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_affiche_title, "field 'activityNewTvGroupAfficheTitle'", TextView.class);
        target.activityNewTvGroupAffiche = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_affiche, "field 'activityNewTvGroupAffiche'", TextView.class);
        target.activityNewRelGroupAffiche = Utils.findRequiredViewAsType(source, R.id.activity_new_rel_group_affiche, "field 'activityNewRelGroupAffiche'", RelativeLayout.class);
        target.activityNewCbGroupDisturb = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_disturb, "field 'activityNewCbGroupDisturb'", CheckBox.class);
        target.activityNewRelGroupEmpty = Utils.findRequiredViewAsType(source, R.id.activity_new_rel_group_empty, "field 'activityNewRelGroupEmpty'", RelativeLayout.class);
        target.activityNewTvGroupQuery = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_query, "field 'activityNewTvGroupQuery'", TextView.class);
        target.activityNewScrollGroup = Utils.findRequiredViewAsType(source, R.id.activity_new_scroll_group, "field 'activityNewScrollGroup'", MyScrollview.class);
        target.activity_new_rel_group_qrcode = Utils.findRequiredViewAsType(source, R.id.activity_new_rel_group_qrcode, "field 'activity_new_rel_group_qrcode'", RelativeLayout.class);
        target.activity_group_owner_change = Utils.findRequiredViewAsType(source, R.id.activity_group_owner_change, "field 'activity_group_owner_change'", RelativeLayout.class);
        target.activity_group_owner_shutup = Utils.findRequiredViewAsType(source, R.id.activity_group_owner_shutup, "field 'activity_group_owner_shutup'", RelativeLayout.class);
        target.invcheck = Utils.findRequiredViewAsType(source, R.id.invcheck, "field 'invcheck'", RelativeLayout.class);

        // Each field bound here must also be nulled in unbind; both lists hold the same 24 fields,
        // and adding a view to one list but not the other leaves it referenced after unbind.
        target.activity_new_cb_group_top= Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top, "field 'activity_new_cb_group_top'", CheckBox.class);

        target.activity_group_owner_change_value= Utils.findRequiredViewAsType(source, R.id.activity_group_owner_change_value, "field 'activity_group_owner_change_value'", TextView.class);
        target.activity_new_cb_group_top_always = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top_always, "field 'activity_new_cb_group_top_always'", CheckBox.class);
        target.activity_new_rel_search_history = Utils.findRequiredViewAsType(source, R.id.activity_new_rel_search_history, "field 'activity_new_rel_search_history'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before clearing makes the field a one-shot
        // flag: a second call finds null and throws instead of touching the activity again.
        GroupChatDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the view tree be released even while the activity object
        // is still referenced; any code that reads these fields after unbind sees null.
        target.headBack = null;
        target.headRight = null;
        target.headTitle = null;
        target.headLy = null;
        target.activityNewBtnGroupDelete = null;
        target.activityNewGvGroupMember = null;
        target.activityNewTvGroupTitle = null;
        target.activityNewTvGroupName = null;
        target.activityNewRelGroupName = null;
        target.activityNewTvGroupAfficheTitle = null;
        target.activityNewTvGroupAffiche = null;
        target.activityNewRelGroupAffiche = null;
        target.activityNewCbGroupDisturb = null;
        target.activityNewRelGroupEmpty = null;
        target.activityNewTvGroupQuery = null;
        target.activityNewScrollGroup = null;
        target.activity_new_rel_group_qrcode = null;
        target.activity_group_owner_change = null;
        target.activity_group_owner_shutup = null;
        target.invcheck = null;
        target.activity_new_cb_group_top= null;
        target.activity_group_owner_change_value= null;
         target.activity_new_cb_group_top_always = null;
         target.activity_new_rel_search_history = null;
    }
}
