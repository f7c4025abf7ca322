/*
 * Binds SendCheckActivity's message box, header right button and clear button by id, and clears
 * all three fields in unbind. The single-argument constructor looks the views up from the window's
 * decor view. findRequiredViewAsType throws if an id is missing or the view has another type, and
 * a second unbind throws IllegalStateException.
 */
package com.welrarex.activity.comminty.searchfriend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SendCheckActivity_ViewBinding implements Unbinder {
  private SendCheckActivity target;

  public SendCheckActivity_ViewBinding(SendCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendCheckActivity_ViewBinding(SendCheckActivity target, View source) {
    this.target = target;

    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
  }

  @Override
  public void unbind() {
    SendCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCommunitycateEdtContent = null;
    target.head_right = null;
    target.delete_input = null;
  }
}
