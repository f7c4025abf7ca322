/*
 * Wires NewFriendsActivity's six annotated views by resource id and clears them on unbind; the
 * title field is bound to activity_personhome_tv_nickname.
 */
package com.welrarex.activity.comminty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target) {
    // The decor view of the activity's window is the root for all six lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, naming
    // the field. A layout without any of these views therefore fails here, not later through a
    // null field.
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'title'", TextView.class);
    target.newFriendRl = Utils.findRequiredViewAsType(source, R.id.newFriendRl, "field 'newFriendRl'", RelativeLayout.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.nf_dot = Utils.findRequiredViewAsType(source, R.id.nf_dot, "field 'nf_dot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views.
    target.actCommunitycateEdtContent = null;
    target.title = null;
    target.newFriendRl = null;
    target.head_back = null;
    target.head_right = null;
    target.nf_dot = null;
  }
}
