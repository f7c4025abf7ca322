/*
 * Binds the header button, the map view and the search field of SelectMapViewActivity from the
 * root view, by default the window's decor view. unbind clears all three, and it can run only
 * once.
 */
package com.welrarex.activity.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.maps2d.MapView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SelectMapViewActivity_ViewBinding implements Unbinder {
  private SelectMapViewActivity target;

  public SelectMapViewActivity_ViewBinding(SelectMapViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMapViewActivity_ViewBinding(final SelectMapViewActivity target, View source) {
    this.target = target;

    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    // The map view comes from id R.id.map, whose name differs from the field's.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectMapViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields turns a repeated unbind into an exception.
    this.target = null;

    target.head_right = null;
    target.mMapView = null;
    target.searchView = null;
  }
}
