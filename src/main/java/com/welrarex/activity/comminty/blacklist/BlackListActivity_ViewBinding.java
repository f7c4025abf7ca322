/*
 * Binds the blacklist list and button of a BlackListActivity to its fields and clears them on
 * unbind. When only the activity is given, lookups run under its window decor view, so the layout
 * must already be set.
 */
package com.welrarex.activity.comminty.blacklist;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time instead of later.
    target.activityBlacklistRx = Utils.findRequiredViewAsType(source, R.id.activity_blacklist_rx, "field 'activityBlacklistRx'", RecyclerView.class);
    target.activityBlacklistBtn = Utils.findRequiredViewAsType(source, R.id.activity_blacklist_btn, "field 'activityBlacklistBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // A null target means unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityBlacklistRx = null;
    target.activityBlacklistBtn = null;
  }
}
