/*
 * Finds the activity page's root LinearLayout by id and stores it in llRoot, which unbind sets
 * back to null.
 */
package com.welrarex.activity.shop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ActivPageActivity_ViewBinding implements Unbinder {
  private ActivPageActivity target;

  public ActivPageActivity_ViewBinding(ActivPageActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivPageActivity_ViewBinding(final ActivPageActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
