/*
 * Binds the activity's RecyclerView field to the view with id new_friend_recycler and clears the
 * field again on unbind. The one-argument constructor searches from the window's decor view.
 * unbind works once, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.welrarex.activity.comminty.friend.newfriendlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewFriendListActivity_ViewBinding implements Unbinder {
    private NewFriendListActivity target;

    public NewFriendListActivity_ViewBinding(NewFriendListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewFriendListActivity_ViewBinding(NewFriendListActivity target, View view) {
        this.target = target;

        target.newFriendRecycler = Utils.findRequiredViewAsType(view, R.id.new_friend_recycler, "field 'newFriendRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewFriendListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newFriendRecycler = null;
    }
}
