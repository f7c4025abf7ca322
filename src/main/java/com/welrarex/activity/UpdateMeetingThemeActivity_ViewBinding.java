/*
 * Looks up six views in the activity's layout by resource id, stores them in the activity's
 * fields, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view and delegates to the two-argument one, which does the lookups. findRequiredViewAsType
 * throws when an id is absent or the view has another type, naming the field in its message.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class UpdateMeetingThemeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which unbind uses to reject a
   * second call.
   */
  private UpdateMeetingThemeActivity target;

  public UpdateMeetingThemeActivity_ViewBinding(UpdateMeetingThemeActivity target) {
    // The decor view covers the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMeetingThemeActivity_ViewBinding(UpdateMeetingThemeActivity target, View source) {
    this.target = target;

    target.activityUpdateGroupTitleEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_update_group_title_edt_content, "field 'activityUpdateGroupTitleEdtContent'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
    target.itextview = Utils.findRequiredViewAsType(source, R.id.itextview, "field 'itextview'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.edit_info = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'edit_info'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateMeetingThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets each of the six fields that the constructor set.
    target.activityUpdateGroupTitleEdtContent = null;
    target.head_right = null;
    target.delete_input = null;
    target.itextview = null;
    target.activity_personhome_tv_nickname = null;
    target.edit_info = null;
  }
}
