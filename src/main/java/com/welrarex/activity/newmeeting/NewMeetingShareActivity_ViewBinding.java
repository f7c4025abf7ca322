/*
 * Connects NewMeetingShareActivity's two view fields to views in a layout by id and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewMeetingShareActivity_ViewBinding implements Unbinder {
  private NewMeetingShareActivity target;

  public NewMeetingShareActivity_ViewBinding(NewMeetingShareActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetingShareActivity_ViewBinding(NewMeetingShareActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at bind time if the id is absent or the view has a
    // different type, instead of leaving the field null.
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.shareListRcy = Utils.findRequiredViewAsType(source, R.id.shareListRcy, "field 'shareListRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMeetingShareActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.shareListRcy = null;
  }
}
