/*
 * Assigns ReportPreViewActivity's preview_rcy and more fields from views found by id under a root
 * view. That root is the decor view when only the activity is given. unbind nulls both fields.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportPreViewActivity_ViewBinding implements Unbinder {
  private ReportPreViewActivity target;

  public ReportPreViewActivity_ViewBinding(ReportPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportPreViewActivity_ViewBinding(ReportPreViewActivity target, View source) {
    this.target = target;

    target.preview_rcy = Utils.findRequiredViewAsType(source, R.id.preview_rcy, "field 'preview_rcy'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportPreViewActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_rcy = null;
    target.more = null;
  }
}
