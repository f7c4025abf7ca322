/*
 * ButterKnife binder that fills the four @BindView fields of MeetingSummaryEditActivity by id from
 * a view tree and clears them again on unbind.
 */
package com.welrarex.activity.newmeeting.alunmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class MeetingSummaryEditActivity_ViewBinding implements Unbinder {
  private MeetingSummaryEditActivity target;

  public MeetingSummaryEditActivity_ViewBinding(MeetingSummaryEditActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSummaryEditActivity_ViewBinding(MeetingSummaryEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the stated type.
    target.gotoCreate = Utils.findRequiredViewAsType(source, R.id.gotoCreate, "field 'gotoCreate'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.meetingisummaryvalue = Utils.findRequiredViewAsType(source, R.id.meetingisummaryvalue, "field 'meetingisummaryvalue'", EditText.class);
    target.meeting_decisionRcy = Utils.findRequiredViewAsType(source, R.id.meeting_decisionRcy, "field 'meeting_decisionRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingSummaryEditActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gotoCreate = null;
    target.head_right = null;
    target.meetingisummaryvalue = null;
    target.meeting_decisionRcy = null;
  }
}
