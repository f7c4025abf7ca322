/*
 * Binds the three views used by DesignateExecutorActivity to its fields. Butter Knife's
 * Utils.findRequiredViewAsType looks each view up by id under a root view and fails when the view
 * is missing or has another type. unbind releases the activity and nulls those fields.
 */
package com.welrarex.activity.improvement.designatexecutor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DesignateExecutorActivity_ViewBinding implements Unbinder {
  private DesignateExecutorActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this runs.
   */
  public DesignateExecutorActivity_ViewBinding(DesignateExecutorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DesignateExecutorActivity_ViewBinding(DesignateExecutorActivity target, View source) {
    this.target = target;

    target.activityDesignateExecutorEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_designate_executor_edt_content, "field 'activityDesignateExecutorEdtContent'", EditText.class);
    target.activityDesignateExecutorRx = Utils.findRequiredViewAsType(source, R.id.activity_designate_executor_rx, "field 'activityDesignateExecutorRx'", RecyclerView.class);
    target.activityDesignateExecutorTvGroup = Utils.findRequiredViewAsType(source, R.id.activity_designate_executor_tv_group, "field 'activityDesignateExecutorTvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    DesignateExecutorActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes the later fields-null step run only once.
    this.target = null;

    target.activityDesignateExecutorEdtContent = null;
    target.activityDesignateExecutorRx = null;
    target.activityDesignateExecutorTvGroup = null;
  }
}
