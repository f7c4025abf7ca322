/*
 * Binds the four views of OutAttendanceWithOutMapActivity by id into its fields and clears them
 * again on unbind.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OutAttendanceWithOutMapActivity_ViewBinding implements Unbinder {
  private OutAttendanceWithOutMapActivity target;

  public OutAttendanceWithOutMapActivity_ViewBinding(OutAttendanceWithOutMapActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public OutAttendanceWithOutMapActivity_ViewBinding(OutAttendanceWithOutMapActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not the stated type, naming the field in the
    // message.
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'remarkEt'", EditText.class);
    target.myLocation_value = Utils.findRequiredViewAsType(source, R.id.myLocation_value, "field 'myLocation_value'", TextView.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OutAttendanceWithOutMapActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other_sub = null;
    target.remarkEt = null;
    target.myLocation_value = null;
    target.updateimagercy = null;
  }
}
