/*
 * Connects OutApprovalIdea's title, header button and comment field to views found by id, and
 * clears them on unbind.
 */
package com.welrarex.activity.outmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutApprovalIdea_ViewBinding implements Unbinder {
  private OutApprovalIdea target;

  public OutApprovalIdea_ViewBinding(OutApprovalIdea target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OutApprovalIdea_ViewBinding(OutApprovalIdea target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not the stated type.
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.edit_share = Utils.findRequiredViewAsType(source, R.id.edit_share, "field 'edit_share'", EditText.class);
  }

  @Override
  public void unbind() {
    OutApprovalIdea target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.head_right = null;
    target.edit_share = null;
  }
}
