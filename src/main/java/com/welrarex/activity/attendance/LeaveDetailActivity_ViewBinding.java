/*
 * Connects a LeaveDetailActivity to the views its showDetail method fills. The constructors look
 * up each resource id under a root view and store the typed view in the activity's field, and
 * unbind nulls the same fields. Binding has to happen before showDetail runs, since the views it
 * writes to are null until then.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * first or the lookups fail.
   */
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of a different class makes the lookup throw, naming the field from the
   * quoted text. All 19 ids must exist in the layout.
   */
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.baseInfoNumber_value = Utils.findRequiredViewAsType(source, R.id.baseInfoNumber_value, "field 'baseInfoNumber_value'", TextView.class);
    target.baseInfoGW_value = Utils.findRequiredViewAsType(source, R.id.baseInfoGW_value, "field 'baseInfoGW_value'", TextView.class);
    target.status_choose_value = Utils.findRequiredViewAsType(source, R.id.status_choose_value, "field 'status_choose_value'", TextView.class);
    target.time_choose_value = Utils.findRequiredViewAsType(source, R.id.time_choose_value, "field 'time_choose_value'", TextView.class);
    target.time_choose_end_value = Utils.findRequiredViewAsType(source, R.id.time_choose_end_value, "field 'time_choose_end_value'", TextView.class);
    target.day_choose_end_value = Utils.findRequiredViewAsType(source, R.id.day_choose_end_value, "field 'day_choose_end_value'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", TextView.class);
    target.approvalLogView = Utils.findRequiredViewAsType(source, R.id.approvalLogView, "field 'approvalLogView'", RelativeLayout.class);
    target.appr_name = Utils.findRequiredViewAsType(source, R.id.appr_name, "field 'appr_name'", TextView.class);
    target.appr_time = Utils.findRequiredViewAsType(source, R.id.appr_time, "field 'appr_time'", TextView.class);
    target.appr_desc = Utils.findRequiredViewAsType(source, R.id.appr_desc, "field 'appr_desc'", TextView.class);
    // The field appr_image is looked up under R.id.app_image, so the layout id and the field name
    // differ here.
    target.appr_image = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'appr_image'", ImageView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", RelativeLayout.class);
    target.updatePic = Utils.findRequiredViewAsType(source, R.id.updatePic, "field 'updatePic'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of silently repeating.
    LeaveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the view tree be collected even if the activity object outlives its
    // window. The fields cleared here match the constructor's assignments one for one.
    target.head = null;
    target.name = null;
    target.time = null;
    target.status = null;
    target.updateimagercy = null;
    target.baseInfoNumber_value = null;
    target.baseInfoGW_value = null;
    target.status_choose_value = null;
    target.time_choose_value = null;
    target.time_choose_end_value = null;
    target.day_choose_end_value = null;
    target.reason_edittext = null;
    target.approvalLogView = null;
    target.appr_name = null;
    target.appr_time = null;
    target.appr_desc = null;
    target.appr_image = null;
    target.reason = null;
    target.updatePic = null;
  }
}
