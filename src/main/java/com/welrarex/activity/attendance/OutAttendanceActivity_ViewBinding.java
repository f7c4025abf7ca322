/*
 * Binds the map view of an OutAttendanceActivity to its mMapView field and clears it on unbind,
 * which throws if called twice. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import com.amap.api.maps2d.MapView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutAttendanceActivity_ViewBinding implements Unbinder {
  private OutAttendanceActivity target;

  public OutAttendanceActivity_ViewBinding(OutAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutAttendanceActivity_ViewBinding(final OutAttendanceActivity target, View source) {
    this.target = target;

    // The field name differs from the layout id, map; the lookup throws if that id is absent or is
    // not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    OutAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
