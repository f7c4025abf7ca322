/*
 * Connects the two clickable rows of AddFriendsActivity to its layout by id and detaches them
 * again. The one-argument constructor searches the window's decor view, and findRequiredViewAsType
 * throws if an id is missing or the view is not a RelativeLayout. unbind nulls both fields and
 * throws IllegalStateException on a second call.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  private AddFriendsActivity target;

  public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
    this.target = target;

    target.newFriendRl = Utils.findRequiredViewAsType(source, R.id.newFriendRl, "field 'newFriendRl'", RelativeLayout.class);
    target.newFriendQR = Utils.findRequiredViewAsType(source, R.id.newFriendQR, "field 'newFriendQR'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newFriendRl = null;
    target.newFriendQR = null;
  }
}
