/*
 * Connects an AttendanceBackUpActivity to the views of its layout. The constructors look up each
 * resource id under a root view and store the typed view in the activity's matching field, and
 * unbind later nulls those same fields. The activity's fields stay null until a constructor runs,
 * so the binding must be created after the layout is set and before the activity touches them.
 * unbind may be called at most once, since a second call throws.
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

public class AttendanceBackUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the only reference to the bound activity; unbind both reads and clears it, which is how
   * a repeated unbind is detected.
   */
  private AttendanceBackUpActivity target;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window. This only works once the content view has been set; otherwise the lookups find nothing
   * and the binding fails.
   */
  public AttendanceBackUpActivity_ViewBinding(AttendanceBackUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or its view is not the requested class, so
   * a layout missing any of these 26 ids cannot be bound at all. The quoted text names the field
   * in that error.
   */
  public AttendanceBackUpActivity_ViewBinding(AttendanceBackUpActivity target, View source) {
    this.target = target;

    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.att_time_tv = Utils.findRequiredViewAsType(source, R.id.att_time_tv, "field 'att_time_tv'", TextView.class);
    target.location_name = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
    target.refresh_icon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refresh_icon'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.att_time = Utils.findRequiredViewAsType(source, R.id.att_time, "field 'att_time'", RelativeLayout.class);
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
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.workTime = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTime'", TextView.class);
    target.endIcon = Utils.findRequiredViewAsType(source, R.id.endIcon, "field 'endIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // second call sees null and throws instead of nulling fields of an activity no longer tracked.
    AttendanceBackUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected even while the activity object
    // itself is still referenced. The fields cleared here match the fields set in the constructor
    // one for one.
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
    target.activity_personhome_tv_nickname = null;
    target.workTime = null;
    target.endIcon = null;
  }
}
