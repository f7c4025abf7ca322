/*
 * Looks up the activity's four views by id and stores them straight into its fields, then clears
 * them again in unbind. The fields are written directly, so they must stay non-private, and every
 * id must exist in the inflated layout.
 */
package com.welrarex.activity.outmodule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutModuleManagementActivity_ViewBinding implements Unbinder {
  private OutModuleManagementActivity target;

  @UiThread
  public OutModuleManagementActivity_ViewBinding(OutModuleManagementActivity target) {
    // With no view given, the window's decor view is the root, so the lookups search the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutModuleManagementActivity_ViewBinding(OutModuleManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is not found or
    // the view has another type.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.left_tab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'left_tab'", TextView.class);
    target.right_tab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'right_tab'", TextView.class);
  }

  @Override
  public void unbind() {
    OutModuleManagementActivity target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbind.
    target.head_right = null;
    target.vpr = null;
    target.left_tab = null;
    target.right_tab = null;
  }
}
