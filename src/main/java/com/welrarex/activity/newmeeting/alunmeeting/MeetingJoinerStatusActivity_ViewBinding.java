/*
 * Each view is found by id under the root view and cast to its field's type. The one-argument
 * constructor uses the window's decor view as the root. A missing view or one of another type
 * fails with the quoted field name. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Binds the views of MeetingJoinerStatusActivity into its fields; unbind clears every one of them.
 */
public class MeetingJoinerStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks bindings already cleared.
   */
  private MeetingJoinerStatusActivity target;

  public MeetingJoinerStatusActivity_ViewBinding(MeetingJoinerStatusActivity target) {
    // Uses the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingJoinerStatusActivity_ViewBinding(MeetingJoinerStatusActivity target, View source) {
    this.target = target;

    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.dueCount = Utils.findRequiredViewAsType(source, R.id.dueCount, "field 'dueCount'", TextView.class);
    target.actualCount = Utils.findRequiredViewAsType(source, R.id.actualCount, "field 'actualCount'", TextView.class);
    target.lateCount = Utils.findRequiredViewAsType(source, R.id.lateCount, "field 'lateCount'", TextView.class);
    target.absentCount = Utils.findRequiredViewAsType(source, R.id.absentCount, "field 'absentCount'", TextView.class);
    target.signRcy = Utils.findRequiredViewAsType(source, R.id.signRcy, "field 'signRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingJoinerStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeating unbind throws instead of running again.
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.dueCount = null;
    target.actualCount = null;
    target.lateCount = null;
    target.absentCount = null;
    target.signRcy = null;
  }
}
