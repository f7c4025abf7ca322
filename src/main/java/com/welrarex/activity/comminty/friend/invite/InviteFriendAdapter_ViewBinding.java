package com.welrarex.activity.comminty.friend.invite;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class InviteFriendAdapter_ViewBinding implements Unbinder {
  private InviteFriendAdapter target;

  public InviteFriendAdapter_ViewBinding(final InviteFriendAdapter target, View source) {
    this.target = target;

    target.itemInviteBgImg = Utils.findRequiredViewAsType(source, R.id.item_invite_bg_img, "field 'itemInviteBgImg'", ImageView.class);
    target.itemInviteQrCodeImg = Utils.findRequiredViewAsType(source, R.id.item_invite_qr_code_img, "field 'itemInviteQrCodeImg'", ImageView.class);
    target.itemInviteAvatarImg = Utils.findRequiredViewAsType(source, R.id.item_invite_avatar_img, "field 'itemInviteAvatarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteFriendAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInviteBgImg = null;
    target.itemInviteQrCodeImg = null;
    target.itemInviteAvatarImg = null;
  }
}
