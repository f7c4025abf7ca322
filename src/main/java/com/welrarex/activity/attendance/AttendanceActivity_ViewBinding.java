/*
 * Looks up 25 views in the attendance activity's layout, stores them in its fields, and clears all
 * 25 on unbind. The views are 13 TextViews, 6 RelativeLayouts, 3 ImageViews and 3 RecyclerViews.
 * Each lookup throws with the quoted field name if its id is missing or the view has another type.
 * unbind may be called only once; a second call throws IllegalStateException.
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

public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
   * released.
   */
  private AttendanceActivity target;

  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // Lookups run in this fixed order. If one throws, the fields assigned above it stay set and
    // the rest stay unassigned.
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.att_time_tv = Utils.findRequiredViewAsType(source, R.id.att_time_tv, "field 'att_time_tv'", TextView.class);
    target.location_name = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
    target.refresh_icon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refresh_icon'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.att_time = Utils.findRequiredViewAsType(source, R.id.att_time, "field 'att_time'", RelativeLayout.class);
    // One of three RecyclerViews bound here, along with out_rcy and leave_rcy. This class only
    // assigns them and sets no adapters or layout managers.
    target.att_rcy = Utils.findRequiredViewAsType(source, R.id.att_rcy, "field 'att_rcy'", RecyclerView.class);
    target.att_list = Utils.findRequiredViewAsType(source, R.id.att_list, "field 'att_list'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.leave_view = Utils.findRequiredViewAsType(source, R.id.leave_view, "field 'leave_view'", RelativeLayout.class);
    target.spacerl = Utils.findRequiredViewAsType(source, R.id.spacerl, "field 'spacerl'", RelativeLayout.class);
    target.left_btn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", TextView.class);
    target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
    target.appr_view = Utils.findRequiredViewAsType(source, R.id.appr_view, "field 'appr_view'", RelativeLayout.class);
    target.l_title = Utils.findRequiredViewAsType(source, R.id.l_title, "field 'l_title'", RelativeLayout.class);
    target.status_icon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'status_icon'", TextView.class);
    target.att_time_name = Utils.findRequiredViewAsType(source, R.id.att_time_name, "field 'att_time_name'", TextView.class);
    target.wifiImg = Utils.findRequiredViewAsType(source, R.id.wifiImg, "field 'wifiImg'", ImageView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifiName, "field 'wifiName'", TextView.class);
    target.out_rcy = Utils.findRequiredViewAsType(source, R.id.out_rcy, "field 'out_rcy'", RecyclerView.class);
    target.leave_rcy = Utils.findRequiredViewAsType(source, R.id.leave_rcy, "field 'leave_rcy'", RecyclerView.class);
    target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.endIcon = Utils.findRequiredViewAsType(source, R.id.endIcon, "field 'endIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the activity while the fields
    // are being reset.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so a field added
    // to one list must also be added to the other.
    target.headimg = null;
    target.name = null;
    target.att_time_tv = null;
    target.location_name = null;
    target.refresh_icon = null;
    target.refresh = null;
    target.att_time = null;
    target.att_rcy = null;
    target.att_list = null;
    target.date = null;
    target.leave_view = null;
    target.spacerl = null;
    target.left_btn = null;
    target.right_btn = null;
    target.appr_view = null;
    target.l_title = null;
    target.status_icon = null;
    target.att_time_name = null;
    target.wifiImg = null;
    target.wifiName = null;
    target.out_rcy = null;
    target.leave_rcy = null;
    target.send_detail = null;
    target.workTime = null;
    target.endIcon = null;
  }
}
