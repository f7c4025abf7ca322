/*
 * Connects an AttendanceCheckListActivity to its list and two year labels by looking each id up
 * under a root view and storing it in the activity's field. unbind releases them again.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AttendanceCheckListActivity_ViewBinding implements Unbinder {
  private AttendanceCheckListActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public AttendanceCheckListActivity_ViewBinding(AttendanceCheckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceCheckListActivity_ViewBinding(AttendanceCheckListActivity target, View source) {
    this.target = target;

    // Throws if an id is missing under source or its view is of a different class.
    target.checklistrcy = Utils.findRequiredViewAsType(source, R.id.checklistrcy, "field 'checklistrcy'", RecyclerView.class);
    target.lastYear = Utils.findRequiredViewAsType(source, R.id.lastYear, "field 'lastYear'", TextView.class);
    target.nowYear = Utils.findRequiredViewAsType(source, R.id.nowYear, "field 'nowYear'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the views makes a second unbind throw.
    AttendanceCheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checklistrcy = null;
    target.lastYear = null;
    target.nowYear = null;
  }
}
