/*
 * Binds the title screen's four views to the activity's fields by id and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which fails with the quoted field name
 * if the view is missing or has the wrong type. unbind nulls the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.welrarex.activity.comminty.updategroupchatitle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class UpdateGroupChatTitleActivity_ViewBinding implements Unbinder {
  private UpdateGroupChatTitleActivity target;

  public UpdateGroupChatTitleActivity_ViewBinding(UpdateGroupChatTitleActivity target) {
    // With no root view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateGroupChatTitleActivity_ViewBinding(UpdateGroupChatTitleActivity target,
      View source) {
    this.target = target;

    target.activityUpdateGroupTitleEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_update_group_title_edt_content, "field 'activityUpdateGroupTitleEdtContent'", EditText.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
    target.itextview = Utils.findRequiredViewAsType(source, R.id.itextview, "field 'itextview'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateGroupChatTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityUpdateGroupTitleEdtContent = null;
    target.head_right = null;
    target.delete_input = null;
    target.itextview = null;
  }
}
