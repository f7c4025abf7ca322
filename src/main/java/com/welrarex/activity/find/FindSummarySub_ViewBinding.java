/*
 * Copies each view that FindSummarySub marks with @BindView from a root view into the activity's
 * field, and unbind clears those fields again. The one-argument constructor uses the window's
 * decor view as the root. findRequiredViewAsType throws with a message naming the field when an id
 * is missing or the view has another type. unbind may run once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindSummarySub_ViewBinding implements Unbinder {
  private FindSummarySub target;

  public FindSummarySub_ViewBinding(FindSummarySub target) {
    // Must run after the layout is set, since the lookup searches the window's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  public FindSummarySub_ViewBinding(FindSummarySub target, View source) {
    this.target = target;

    target.meetingthemevalue = Utils.findRequiredViewAsType(source, R.id.meetingthemevalue, "field 'meetingthemevalue'", TextView.class);
    target.meetingcavalue = Utils.findRequiredViewAsType(source, R.id.meetingcavalue, "field 'meetingcavalue'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.meetingtimevalue_end = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue_end, "field 'meetingtimevalue_end'", TextView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FindSummarySub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetingthemevalue = null;
    target.meetingcavalue = null;
    target.meetingtimevalue = null;
    target.meetingtimevalue_end = null;
    target.submit_text = null;
    target.reason_edittext = null;
    target.count_tv = null;
  }
}
