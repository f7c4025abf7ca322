/*
 * Binds ChooseActivity's two @BindView fields to views found in a source view, and nulls them on
 * unbind.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ChooseActivity_ViewBinding implements Unbinder {
  private ChooseActivity target;

  public ChooseActivity_ViewBinding(ChooseActivity target) {
    // Uses the activity window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
    this.target = target;

    // Throws if a required id is missing or has the wrong view type.
    target.selectedRcy = Utils.findRequiredViewAsType(source, R.id.selectedRcy, "field 'selectedRcy'", RecyclerView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedRcy = null;
    target.head_right = null;
  }
}
