/*
 * Looks up the recycler view by id in a root view and stores it in the activity's field; unbind
 * clears that field. The one-argument constructor uses the window's decor view as the root. After
 * one unbind the target is null, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class QueryGroupChatMemberActivity_ViewBinding implements Unbinder {
  private QueryGroupChatMemberActivity target;

  public QueryGroupChatMemberActivity_ViewBinding(QueryGroupChatMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryGroupChatMemberActivity_ViewBinding(QueryGroupChatMemberActivity target,
      View source) {
    this.target = target;

    target.activityQueryGroupChatMemberRx = Utils.findRequiredViewAsType(source, R.id.activity_query_group_chat_member_rx, "field 'activityQueryGroupChatMemberRx'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QueryGroupChatMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityQueryGroupChatMemberRx = null;
  }
}
