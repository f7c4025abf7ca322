/*
 * Connects ImpApprovalSubmit's annotated view fields to the views with matching IDs and clears
 * them again on unbind. Each lookup requires the view to exist and to have the stated type, and
 * the error text names the field. unbind nulls the target and each field, so the activity no
 * longer holds its views.
 */
package com.welrarex.activity.imp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ImpApprovalSubmit_ViewBinding implements Unbinder {
  private ImpApprovalSubmit target;

  public ImpApprovalSubmit_ViewBinding(ImpApprovalSubmit target) {
    // Uses the window's decor view so that any ID in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ImpApprovalSubmit_ViewBinding(ImpApprovalSubmit target, View source) {
    this.target = target;

    target.activityUpdateGroupNoticeEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_update_group_notice_edt_content, "field 'activityUpdateGroupNoticeEdtContent'", EditText.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
    target.itextview = Utils.findRequiredViewAsType(source, R.id.itextview, "field 'itextview'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpApprovalSubmit target = this.target;
    // Guards against a second unbind: target is set to null on the first call, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityUpdateGroupNoticeEdtContent = null;
    target.delete_input = null;
    target.itextview = null;
    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
  }
}
