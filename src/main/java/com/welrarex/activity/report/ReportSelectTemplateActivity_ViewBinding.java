/*
 * Binds the cancel and sure views and the template grid of ReportSelectTemplateActivity by id, and
 * clears them on unbind. A missing id or a mismatched view class makes the binding fail when it is
 * built.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportSelectTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which makes a second unbind throw.
   */
  private ReportSelectTemplateActivity target;

  @UiThread
  public ReportSelectTemplateActivity_ViewBinding(ReportSelectTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSelectTemplateActivity_ViewBinding(ReportSelectTemplateActivity target,
      View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    // The field recyclerView is filled from the id select_rcy, so the field name and the id
    // differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_rcy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSelectTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.sure = null;
    target.recyclerView = null;
  }
}
