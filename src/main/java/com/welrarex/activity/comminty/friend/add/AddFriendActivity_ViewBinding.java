/*
 * Binds the add-friend card's avatar, texts and VIP image into an AddFriendActivity and routes
 * taps on the add button and on the card's parent layout to its onViewClicked. The two clickable
 * views are also kept in this object so unbind can remove their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.welrarex.activity.comminty.friend.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrarex.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Kept apart from the target's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View viewAddFriendsClickTv;
  private View viewAddFriendsParentRl;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.addFriendsAvatar = Utils.findRequiredViewAsType(source, R.id.add_friends_avatar, "field 'addFriendsAvatar'", CircleImageView.class);
    target.addFriendsNickNameTv = Utils.findRequiredViewAsType(source, R.id.add_friends_nick_name_tv, "field 'addFriendsNickNameTv'", TextView.class);
    target.addFriendsFansNumTv = Utils.findRequiredViewAsType(source, R.id.add_friends_fans_num_tv, "field 'addFriendsFansNumTv'", TextView.class);
    target.addFriendsVipNumTv = Utils.findRequiredViewAsType(source, R.id.add_friends_vip_num_tv, "field 'addFriendsVipNumTv'", TextView.class);
    target.addFriendsVipImg = Utils.findRequiredViewAsType(source, R.id.add_friends_vip_img, "field 'addFriendsVipImg'", ImageView.class);
    // Lookup and type check are split into findRequiredView and castView so the same view can take
    // a listener below; the description names the method too, so a failure tells which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.add_friends_click_tv, "field 'addFriendsClickTv' and method 'onViewClicked'");
    target.addFriendsClickTv = Utils.castView(view, R.id.add_friends_click_tv, "field 'addFriendsClickTv'", TextView.class);
    viewAddFriendsClickTv = view;
    // The debouncing listener drops repeat taps that come in quick succession; both views call the
    // same onViewClicked, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friends_parent_rl, "field 'addFriendsParentRl' and method 'onViewClicked'");
    target.addFriendsParentRl = Utils.castView(view, R.id.add_friends_parent_rl, "field 'addFriendsParentRl'", RelativeLayout.class);
    viewAddFriendsParentRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFriendsAvatar = null;
    target.addFriendsNickNameTv = null;
    target.addFriendsFansNumTv = null;
    target.addFriendsVipNumTv = null;
    target.addFriendsVipImg = null;
    target.addFriendsClickTv = null;
    target.addFriendsParentRl = null;

    // Removing the listeners keeps a late tap from calling onViewClicked on an activity whose view
    // fields are already null.
    viewAddFriendsClickTv.setOnClickListener(null);
    viewAddFriendsClickTv = null;
    viewAddFriendsParentRl.setOnClickListener(null);
    viewAddFriendsParentRl = null;
  }
}
