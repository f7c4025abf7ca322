/*
 * Connects the schedule screen's layout to its fields: the title, the tab labels, the list and the
 * no-data views are all looked up by id in one root. The fields are usable only between
 * construction and unbind.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Binds the views of MeetingScheduleActivity into its fields; unbind clears every one of them.
 */
public class MeetingScheduleActivity_ViewBinding implements Unbinder {
  private MeetingScheduleActivity target;

  public MeetingScheduleActivity_ViewBinding(MeetingScheduleActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingScheduleActivity_ViewBinding(MeetingScheduleActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error that names the field if its id is absent under
    // source or the view has another type.
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.tab_one = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'tab_one'", TextView.class);
    target.tab_two = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tab_two'", TextView.class);
    target.tab_three = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tab_three'", TextView.class);
    target.tab_four = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'tab_four'", TextView.class);
    target.scheduleRcy = Utils.findRequiredViewAsType(source, R.id.scheduleRcy, "field 'scheduleRcy'", RecyclerView.class);
    target.nodata_rl = Utils.findRequiredViewAsType(source, R.id.nodata_rl, "field 'nodata_rl'", RelativeLayout.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'nodataTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingScheduleActivity target = this.target;
    // Reading target into a local first lets the check reject a repeated unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, code that reads the activity's view fields gets null.
    target.activity_personhome_tv_nickname = null;
    target.tab_one = null;
    target.tab_two = null;
    target.tab_three = null;
    target.tab_four = null;
    target.scheduleRcy = null;
    target.nodata_rl = null;
    target.nodataTextView = null;
  }
}
