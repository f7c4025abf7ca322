/*
 * Binds the activity's two view fields by resource id and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. findRequiredViewAsType
 * makes a missing or wrongly typed view fail at bind time, naming the field. unbind nulls the
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.comminty.attention;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    target.fragmentFriendRv = Utils.findRequiredViewAsType(source, R.id.fragment_friend_rv, "field 'fragmentFriendRv'", RecyclerView.class);
    target.fragmentFriendPullto = Utils.findRequiredViewAsType(source, R.id.fragment_friend_pullto, "field 'fragmentFriendPullto'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFriendRv = null;
    target.fragmentFriendPullto = null;
  }
}
