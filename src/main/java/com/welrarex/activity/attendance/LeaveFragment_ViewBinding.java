/*
 * Connects the leave form's nine view fields to their views in the layout by id, and releases them
 * again. The constructor looks up each view with a required type check, and unbind sets every
 * field to null and drops the form reference.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  public LeaveFragment_ViewBinding(LeaveFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type; the quoted field name is used to describe
    // the failure.
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.time_choose_value = Utils.findRequiredViewAsType(source, R.id.time_choose_value, "field 'time_choose_value'", TextView.class);
    target.time_choose_end_value = Utils.findRequiredViewAsType(source, R.id.time_choose_end_value, "field 'time_choose_end_value'", TextView.class);
    target.day_choose_end_value = Utils.findRequiredViewAsType(source, R.id.day_choose_end_value, "field 'day_choose_end_value'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.status_choose_value = Utils.findRequiredViewAsType(source, R.id.status_choose_value, "field 'status_choose_value'", TextView.class);
    target.status_choose_residue = Utils.findRequiredViewAsType(source, R.id.status_choose_residue, "field 'status_choose_residue'", TextView.class);
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateimagercy = null;
    target.time_choose_value = null;
    target.time_choose_end_value = null;
    target.day_choose_end_value = null;
    target.reason_edittext = null;
    target.count_tv = null;
    target.status_choose_value = null;
    target.status_choose_residue = null;
    target.other_sub = null;
  }
}
