/*
 * Binds the activity's member RecyclerView by id and clears it again. The one-argument constructor
 * searches the window's decor view, and the view found is cast to RecyclerView and stored in the
 * activity's field. unbind nulls that field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.welrarex.activity.comminty.removegroupchatmeber;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class RemoveGroupChatMemberActivity_ViewBinding implements Unbinder {
  private RemoveGroupChatMemberActivity target;

  public RemoveGroupChatMemberActivity_ViewBinding(RemoveGroupChatMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoveGroupChatMemberActivity_ViewBinding(RemoveGroupChatMemberActivity target, View source) {
    this.target = target;

    target.activityRemoveGroupChatMemberRv = Utils.findRequiredViewAsType(source, R.id.activity_remove_group_chat_member_rv, "field 'activityRemoveGroupChatMemberRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemoveGroupChatMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRemoveGroupChatMemberRv = null;
  }
}
