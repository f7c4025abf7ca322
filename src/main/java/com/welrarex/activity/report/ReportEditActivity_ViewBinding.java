/*
 * Binds the report edit screen's list, container, page label and action areas into a
 * ReportEditActivity and clears them again, following the same one-time bind and unbind contract
 * as the detail screen binding.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards marks the binding as already cleared.
   */
  private ReportEditActivity target;

  public ReportEditActivity_ViewBinding(ReportEditActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ReportEditActivity_ViewBinding(ReportEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing under source or the view is not of the
    // stated class.
    target.left_list_rct = Utils.findRequiredViewAsType(source, R.id.left_list_rct, "field 'left_list_rct'", RecyclerView.class);
    target.list_add_rl = Utils.findRequiredViewAsType(source, R.id.list_add_rl, "field 'list_add_rl'", RelativeLayout.class);
    target.replace_view = Utils.findRequiredViewAsType(source, R.id.replace_view, "field 'replace_view'", RelativeLayout.class);
    target.review_rl = Utils.findRequiredViewAsType(source, R.id.review_rl, "field 'review_rl'", RelativeLayout.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
    target.exit_rl = Utils.findRequiredViewAsType(source, R.id.exit_rl, "field 'exit_rl'", RelativeLayout.class);
    target.delete_rl = Utils.findRequiredViewAsType(source, R.id.delete_rl, "field 'delete_rl'", RelativeLayout.class);
    target.insert_log_rl = Utils.findRequiredViewAsType(source, R.id.insert_log_rl, "field 'insert_log_rl'", RelativeLayout.class);
    target.submit_rl = Utils.findRequiredViewAsType(source, R.id.submit_rl, "field 'submit_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportEditActivity target = this.target;
    // Throws on a repeated unbind() because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, releasing the activity's references to
    // those views.
    target.left_list_rct = null;
    target.list_add_rl = null;
    target.replace_view = null;
    target.review_rl = null;
    target.page = null;
    target.exit_rl = null;
    target.delete_rl = null;
    target.insert_log_rl = null;
    target.submit_rl = null;
  }
}
