/*
 * Binds the pull-to-refresh wrapper, list and header of a FriendActivity to its fields and
 * releases them on unbind. The field names use actPlaza while the ids use act_friend, so the ids
 * in the layout, not the field names, decide which views are found.
 */
package com.welrarex.activity.comminty.friend;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    // Throws if act_friend_pulltoRefresh is missing or is not a PullToRefreshRecyclerView.
    target.actPlazaPulltoRefresh = Utils.findRequiredViewAsType(source, R.id.act_friend_pulltoRefresh, "field 'actPlazaPulltoRefresh'", PullToRefreshRecyclerView.class);
    target.actPlazaRv = Utils.findRequiredViewAsType(source, R.id.act_friend_rv, "field 'actPlazaRv'", RecyclerView.class);
    target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPlazaPulltoRefresh = null;
    target.actPlazaRv = null;
    target.headLy = null;
  }
}
