/*
 * ButterKnife binding that sets OperCenterActivity's titleRel from a given root view, or from the
 * window's decor view by default. findRequiredViewAsType fails if that view is missing or of
 * another type. unbind nulls the field and the binding's own target reference, so a second call
 * throws IllegalStateException.
 */
package com.welrarex.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OperCenterActivity_ViewBinding implements Unbinder {
  private OperCenterActivity target;

  @UiThread
  public OperCenterActivity_ViewBinding(OperCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperCenterActivity_ViewBinding(OperCenterActivity target, View source) {
    this.target = target;

    target.titleRel = Utils.findRequiredViewAsType(source, R.id.titleRel, "field 'titleRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OperCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRel = null;
  }
}
