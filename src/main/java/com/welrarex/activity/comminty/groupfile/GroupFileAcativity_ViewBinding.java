/*
 * Binds the activity's RecyclerView field to the view with id activity_group_file_rx and clears
 * the field on unbind. The one-argument constructor searches from the window's decor view. unbind
 * works once, and a second call throws IllegalStateException because target is already null.
 */
package com.welrarex.activity.comminty.groupfile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class GroupFileAcativity_ViewBinding implements Unbinder {
    private GroupFileAcativity target;

    public GroupFileAcativity_ViewBinding(GroupFileAcativity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupFileAcativity_ViewBinding(GroupFileAcativity target, View view) {
        this.target = target;

        target.activityGroupFileRx = Utils.findRequiredViewAsType(view, R.id.activity_group_file_rx, "field 'activityGroupFileRx'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupFileAcativity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityGroupFileRx = null;
    }
}
