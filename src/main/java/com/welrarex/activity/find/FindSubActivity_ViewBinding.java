/*
 * Connects FindSubActivity's seven view fields to the views with matching ids, and unbind clears
 * them again. Each lookup uses findRequiredViewAsType, which throws if a view is missing or has
 * the wrong type, so a layout mismatch fails at bind time rather than at first use.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindSubActivity_ViewBinding implements Unbinder {
  private FindSubActivity target;

  public FindSubActivity_ViewBinding(FindSubActivity target) {
    // Binds against the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FindSubActivity_ViewBinding(FindSubActivity target, View source) {
    this.target = target;

    target.meetingthemevalue = Utils.findRequiredViewAsType(source, R.id.meetingthemevalue, "field 'meetingthemevalue'", TextView.class);
    target.meetingcavalue = Utils.findRequiredViewAsType(source, R.id.meetingcavalue, "field 'meetingcavalue'", TextView.class);
    target.meetingtimevalue = Utils.findRequiredViewAsType(source, R.id.meetingtimevalue, "field 'meetingtimevalue'", TextView.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
  }

  @Override
  public void unbind() {
    FindSubActivity target = this.target;
    // A second unbind is rejected because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released after unbind.
    target.meetingthemevalue = null;
    target.meetingcavalue = null;
    target.meetingtimevalue = null;
    target.updateimagercy = null;
    target.reason_edittext = null;
    target.count_tv = null;
    target.submit_text = null;
  }
}
