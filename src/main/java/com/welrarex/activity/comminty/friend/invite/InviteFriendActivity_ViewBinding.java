/*
 * Binds the invite screen of an InviteFriendActivity: left and right images, a pager and a share
 * button. Taps on the three clickable views all go to the activity's onViewClicked; the pager gets
 * no listener. unbind nulls the fields, detaches the three listeners and must be called only once.
 */
package com.welrarex.activity.comminty.friend.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Hold the clickable views so their listeners can be detached after the target's fields are
   * cleared.
   */
  private View viewInviteLeftImg;
  private View viewInviteRightImg;
  private View viewInviteShareTv;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the found view can take the click listener; a missing id or
    // wrong type throws here.
    view = Utils.findRequiredView(source, R.id.invite_left_img, "field 'inviteLeftImg' and method 'onViewClicked'");
    target.inviteLeftImg = Utils.castView(view, R.id.invite_left_img, "field 'inviteLeftImg'", ImageView.class);
    viewInviteLeftImg = view;
    // Debounced, so rapid repeat taps are dropped; the tapped view is passed on so one handler
    // serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, the only view here not made clickable by this binding.
    target.invitePager = Utils.findRequiredViewAsType(source, R.id.invite_pager, "field 'invitePager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.invite_right_img, "field 'inviteRightImg' and method 'onViewClicked'");
    target.inviteRightImg = Utils.castView(view, R.id.invite_right_img, "field 'inviteRightImg'", ImageView.class);
    viewInviteRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_share_tv, "field 'inviteShareTv' and method 'onViewClicked'");
    // Cast to Button although its id and field end in tv, so the layout view with this id must be
    // a Button.
    target.inviteShareTv = Utils.castView(view, R.id.invite_share_tv, "field 'inviteShareTv'", Button.class);
    viewInviteShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteLeftImg = null;
    target.invitePager = null;
    target.inviteRightImg = null;
    target.inviteShareTv = null;

    // Each stored view loses its listener so taps after unbind do not reach the cleared activity.
    viewInviteLeftImg.setOnClickListener(null);
    viewInviteLeftImg = null;
    viewInviteRightImg.setOnClickListener(null);
    viewInviteRightImg = null;
    viewInviteShareTv.setOnClickListener(null);
    viewInviteShareTv = null;
  }
}
