/*
 * Connects OutModuleFragment's six @BindView fields to views in its inflated layout and clears
 * them again on unbind; the constructor must run before the fragment uses those fields.
 */
package com.welrarex.activity.outmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutModuleFragment_ViewBinding implements Unbinder {
  private OutModuleFragment target;

  public OutModuleFragment_ViewBinding(OutModuleFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name labels the error Butter
    // Knife throws if the view is missing or of another type.
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.time_choose_value = Utils.findRequiredViewAsType(source, R.id.time_choose_value, "field 'time_choose_value'", TextView.class);
    target.time_choose_end_value = Utils.findRequiredViewAsType(source, R.id.time_choose_end_value, "field 'time_choose_end_value'", TextView.class);
    target.day_choose_end_value = Utils.findRequiredViewAsType(source, R.id.day_choose_end_value, "field 'day_choose_end_value'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OutModuleFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateimagercy = null;
    target.time_choose_value = null;
    target.time_choose_end_value = null;
    target.day_choose_end_value = null;
    target.reason_edittext = null;
    target.count_tv = null;
  }
}
