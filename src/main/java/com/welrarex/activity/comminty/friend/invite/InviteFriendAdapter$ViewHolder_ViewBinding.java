/*
 * Fills InviteFriendAdapter.ViewHolder's three image views from an item view by id, and clears
 * them again on unbind. findRequiredViewAsType fails with an exception if a view is missing or has
 * the wrong type.
 */
package com.welrarex.activity.comminty.friend.invite;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class InviteFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteFriendAdapter.ViewHolder target;

  public InviteFriendAdapter$ViewHolder_ViewBinding(InviteFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemInviteBgImg = Utils.findRequiredViewAsType(source, R.id.item_invite_bg_img, "field 'itemInviteBgImg'", ImageView.class);
    target.itemInviteQrCodeImg = Utils.findRequiredViewAsType(source, R.id.item_invite_qr_code_img, "field 'itemInviteQrCodeImg'", ImageView.class);
    target.itemInviteAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_invite_avatar_img, "field 'itemInviteAvatarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendAdapter.ViewHolder target = this.target;
    // The target is cleared first, so the binding can be undone only once and a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInviteBgImg = null;
    target.itemInviteQrCodeImg = null;
    target.itemInviteAvatarImg = null;
  }
}
