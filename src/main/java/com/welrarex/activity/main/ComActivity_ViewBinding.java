/*
 * Binds titleRel from the given root into ComActivity and clears it on unbind. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ComActivity_ViewBinding implements Unbinder {
  private ComActivity target;

  public ComActivity_ViewBinding(ComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComActivity_ViewBinding(final ComActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or is not a RelativeLayout.
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.titleRel, "field 'titleRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRel = null;
  }
}
