/*
 * Binds ReportSearchActivity's pager, page toggle, keyword field and search button by id, and
 * clears them on unbind. A missing id or a view of the wrong class makes
 * Utils.findRequiredViewAsType fail while the binding is being built.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind throws.
   */
  private ReportSearchActivity target;

  @UiThread
  public ReportSearchActivity_ViewBinding(ReportSearchActivity target) {
    // Resolves the ids from the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSearchActivity_ViewBinding(ReportSearchActivity target, View source) {
    this.target = target;

    // The bound classes must match the field types used by the activity, such as ViewPager for the
    // pager and CheckBox for the page toggle.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.activity_new_cb_group_top = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top, "field 'activity_new_cb_group_top'", CheckBox.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
    target.search_button = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'search_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.activity_new_cb_group_top = null;
    target.act_communitycate_edt_content = null;
    target.search_button = null;
  }
}
