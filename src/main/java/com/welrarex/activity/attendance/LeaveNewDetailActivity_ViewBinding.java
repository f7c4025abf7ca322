/*
 * Binds the leave detail screen's views into the fields of a LeaveNewDetailActivity and clears
 * them again. The one-argument constructor looks views up under the activity window's decor view,
 * so the content view must already be set; the two-argument one accepts any root view. unbind
 * nulls every field it set and may be called only once per binding.
 */
package com.welrarex.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LeaveNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks this binding as already cleared.
   */
  private LeaveNewDetailActivity target;

  public LeaveNewDetailActivity_ViewBinding(LeaveNewDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups cover the activity's entire
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveNewDetailActivity_ViewBinding(final LeaveNewDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.time_choose_value = Utils.findRequiredViewAsType(source, R.id.time_choose_value, "field 'time_choose_value'", TextView.class);
    target.leave_ca_value = Utils.findRequiredViewAsType(source, R.id.leave_ca_value, "field 'leave_ca_value'", TextView.class);
    target.time_choose_end_value = Utils.findRequiredViewAsType(source, R.id.time_choose_end_value, "field 'time_choose_end_value'", TextView.class);
    target.day_choose_end_value = Utils.findRequiredViewAsType(source, R.id.day_choose_end_value, "field 'day_choose_end_value'", TextView.class);
    target.reason_text = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reason_text'", TextView.class);
    // Bound as a plain TextView, so the view carrying this id only needs to be a TextView or a
    // subclass of it.
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", TextView.class);
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", RelativeLayout.class);
    target.approval_rl = Utils.findRequiredViewAsType(source, R.id.approval_rl, "field 'approval_rl'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.spList = Utils.findRequiredViewAsType(source, R.id.spList, "field 'spList'", RecyclerView.class);
    target.updatePic = Utils.findRequiredViewAsType(source, R.id.updatePic, "field 'updatePic'", RelativeLayout.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveNewDetailActivity target = this.target;
    // A second call to unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the check above catches any repeat call.
    this.target = null;

    // After this the activity holds no references to its views, so activity code that runs later
    // must check these fields for null.
    target.time_choose_value = null;
    target.leave_ca_value = null;
    target.time_choose_end_value = null;
    target.day_choose_end_value = null;
    target.reason_text = null;
    target.reason_edittext = null;
    target.other_sub = null;
    target.cancel = null;
    target.sure = null;
    target.reason = null;
    target.approval_rl = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.status = null;
    target.spList = null;
    target.updatePic = null;
    target.updateimagercy = null;
    target.timeText = null;
  }
}
