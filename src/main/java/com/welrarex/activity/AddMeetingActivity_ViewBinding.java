/*
 * Butter Knife view binding for AddMeetingActivity. The constructor finds each view by id in
 * source and stores it in the activity's matching package-private field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as source, so the
 * activity's layout must already be set.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
  private AddMeetingActivity target;

  public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field, if an id is missing from source or the view
   * is not of the given type.
   */
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target, View source) {
    this.target = target;

    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
    target.meetingcavalue = Utils.findRequiredViewAsType(source, R.id.meetingcavalue, "field 'meetingcavalue'", TextView.class);
    target.meetingthemevalue = Utils.findRequiredViewAsType(source, R.id.meetingthemevalue, "field 'meetingthemevalue'", TextView.class);
    target.meetingintroductionvalue = Utils.findRequiredViewAsType(source, R.id.meetingintroductionvalue, "field 'meetingintroductionvalue'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.updatebutton = Utils.findRequiredViewAsType(source, R.id.updatebutton, "field 'updatebutton'", TextView.class);
    target.updateList = Utils.findRequiredViewAsType(source, R.id.updateList, "field 'updateList'", RecyclerView.class);
    target.activity_member = Utils.findRequiredViewAsType(source, R.id.activity_member, "field 'activity_member'", RecyclerView.class);
    target.meetingpresentervalue = Utils.findRequiredViewAsType(source, R.id.meetingpresentervalue, "field 'meetingpresentervalue'", TextView.class);
    target.moreMember = Utils.findRequiredViewAsType(source, R.id.moreMember, "field 'moreMember'", TextView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call throws instead of running twice.
   */
  @Override
  public void unbind() {
    AddMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.head_back = null;
    target.meetingcavalue = null;
    target.meetingthemevalue = null;
    target.meetingintroductionvalue = null;
    target.meetingtimevalue = null;
    target.updatebutton = null;
    target.updateList = null;
    target.activity_member = null;
    target.meetingpresentervalue = null;
    target.moreMember = null;
  }
}
