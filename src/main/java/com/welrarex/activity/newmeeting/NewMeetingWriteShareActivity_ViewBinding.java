/*
 * Connects NewMeetingWriteShareActivity's text field and header action view by id and clears them
 * on unbind. With one argument it searches the activity window's decor view.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewMeetingWriteShareActivity_ViewBinding implements Unbinder {
  private NewMeetingWriteShareActivity target;

  public NewMeetingWriteShareActivity_ViewBinding(NewMeetingWriteShareActivity target) {
    // The whole window's view tree is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetingWriteShareActivity_ViewBinding(NewMeetingWriteShareActivity target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing or has a different view type.
    target.edit_share = Utils.findRequiredViewAsType(source, R.id.edit_share, "field 'edit_share'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMeetingWriteShareActivity target = this.target;
    // Binding can be cleared only once; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_share = null;
    target.head_right = null;
  }
}
