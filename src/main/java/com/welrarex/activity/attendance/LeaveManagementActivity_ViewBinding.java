/*
 * Binds the activity's header button, pager and two tab labels. The one-argument constructor
 * searches from the window's decor view, and unbind clears all four fields so the activity no
 * longer holds the views.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LeaveManagementActivity_ViewBinding implements Unbinder {
  private LeaveManagementActivity target;

  @UiThread
  public LeaveManagementActivity_ViewBinding(LeaveManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveManagementActivity_ViewBinding(LeaveManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, and the
    // message names the field.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.left_tab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'left_tab'", TextView.class);
    target.right_tab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'right_tab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveManagementActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.vpr = null;
    target.left_tab = null;
    target.right_tab = null;
  }
}
