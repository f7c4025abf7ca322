/*
 * Connects NewMeetingListActivity's four view fields to views found by id, and later clears them.
 * The one-argument constructor searches the window's decor view; the other searches a given root.
 * A missing id or a wrong view class makes binding fail at once. unbind nulls each field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewMeetingListActivity_ViewBinding implements Unbinder {
  private NewMeetingListActivity target;

  public NewMeetingListActivity_ViewBinding(NewMeetingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetingListActivity_ViewBinding(NewMeetingListActivity target, View source) {
    this.target = target;

    // The header button that opens the popup menu.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.find_list_rcy = Utils.findRequiredViewAsType(source, R.id.find_list_rcy, "field 'find_list_rcy'", RecyclerView.class);
    // Always bound, even though the activity only makes it visible for the "meeting-other" key.
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMeetingListActivity target = this.target;
    // Guards against unbinding twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
    target.find_list_rcy = null;
    target.other_sub = null;
  }
}
