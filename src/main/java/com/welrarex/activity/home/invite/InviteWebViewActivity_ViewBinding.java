/*
 * Binds InviteWebViewActivity's share text into its inviteShareTv field and sends debounced clicks
 * to onViewClicked, which takes no arguments. unbind clears the field and the listener.
 */
package com.welrarex.activity.home.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class InviteWebViewActivity_ViewBinding implements Unbinder {
  private InviteWebViewActivity target;

  private View viewInviteShareTv;

  public InviteWebViewActivity_ViewBinding(InviteWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteWebViewActivity_ViewBinding(final InviteWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite_share_tv, "field 'inviteShareTv' and method 'onViewClicked'");
    // castView checks the found view is a TextView and throws with the field name if it is not.
    target.inviteShareTv = Utils.castView(view, R.id.invite_share_tv, "field 'inviteShareTv'", TextView.class);
    // Kept privately so unbind can detach the listener after the target field is nulled.
    viewInviteShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.inviteShareTv = null;

    viewInviteShareTv.setOnClickListener(null);
    viewInviteShareTv = null;
  }
}
