/*
 * Binds five views of an AttentionActivity to its fields by resource id and clears them on unbind.
 * The one-argument constructor looks views up in the window's decor view, so the content view must
 * already be set. Every lookup is required, so a missing id fails at bind time. A second unbind
 * throws IllegalStateException because the target reference is cleared first.
 */
package com.welrarex.activity.comminty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.newFriendRl = Utils.findRequiredViewAsType(source, R.id.newFriendRl, "field 'newFriendRl'", RelativeLayout.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.nf_dot = Utils.findRequiredViewAsType(source, R.id.nf_dot, "field 'nf_dot'", TextView.class);
    // The title field is bound to the nickname text view id.
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCommunitycateEdtContent = null;
    target.newFriendRl = null;
    target.head_right = null;
    target.nf_dot = null;
    target.title = null;
  }
}
