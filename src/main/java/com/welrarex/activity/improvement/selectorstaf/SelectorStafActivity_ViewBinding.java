/*
 * Uses the ButterKnife library to find the search EditText and the staff RecyclerView by id and
 * store them in SelectorStafActivity's package-visible fields. When no source view is given, the
 * window's decor view is used. A missing view or a wrong type fails with the field description
 * passed to each lookup. unbind nulls both fields and the target.
 */
package com.welrarex.activity.improvement.selectorstaf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SelectorStafActivity_ViewBinding implements Unbinder {
  private SelectorStafActivity target;

  public SelectorStafActivity_ViewBinding(SelectorStafActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectorStafActivity_ViewBinding(SelectorStafActivity target, View source) {
    this.target = target;

    target.activitySelectorStafEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_selector_staf_edt_content, "field 'activitySelectorStafEdtContent'", EditText.class);
    target.activitySelectorStafRx = Utils.findRequiredViewAsType(source, R.id.activity_selector_staf_rx, "field 'activitySelectorStafRx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectorStafActivity target = this.target;
    // Clearing the target makes unbind a one-time call; calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitySelectorStafEdtContent = null;
    target.activitySelectorStafRx = null;
  }
}
