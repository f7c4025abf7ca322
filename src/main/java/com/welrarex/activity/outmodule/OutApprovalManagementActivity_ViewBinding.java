/*
 * Connects OutApprovalManagementActivity's pager and two tab labels to views found by id, and
 * clears them on unbind.
 */
package com.welrarex.activity.outmodule;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutApprovalManagementActivity_ViewBinding implements Unbinder {
  private OutApprovalManagementActivity target;

  public OutApprovalManagementActivity_ViewBinding(OutApprovalManagementActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OutApprovalManagementActivity_ViewBinding(OutApprovalManagementActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not the stated type.
    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.left_tab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'left_tab'", TextView.class);
    target.right_tab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'right_tab'", TextView.class);
  }

  @Override
  public void unbind() {
    OutApprovalManagementActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpr = null;
    target.left_tab = null;
    target.right_tab = null;
  }
}
