/*
 * Binds the four views that UpdateSumActivity declares with @BindView to views found in a source
 * view, and clears those fields again in unbind.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class UpdateSumActivity_ViewBinding implements Unbinder {
  private UpdateSumActivity target;

  public UpdateSumActivity_ViewBinding(UpdateSumActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, which
    // holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSumActivity_ViewBinding(UpdateSumActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.edit_share = Utils.findRequiredViewAsType(source, R.id.edit_share, "field 'edit_share'", EditText.class);
    target.updatebutton = Utils.findRequiredViewAsType(source, R.id.updatebutton, "field 'updatebutton'", TextView.class);
    target.updateList = Utils.findRequiredViewAsType(source, R.id.updateList, "field 'updateList'", RecyclerView.class);
    target.addSummary = Utils.findRequiredViewAsType(source, R.id.addSummary, "field 'addSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateSumActivity target = this.target;
    // A second unbind call throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds view references after unbind.
    target.edit_share = null;
    target.updatebutton = null;
    target.updateList = null;
    target.addSummary = null;
  }
}
