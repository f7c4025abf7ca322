/*
 * Binds the two views of MessageNotifyActivity into its fields and clears them again. The
 * one-argument constructor looks the views up under the activity window's decor view. Each lookup
 * is required and typed, and unbind nulls the fields and refuses to run a second time.
 */
package com.welrarex.activity.comminty.messagenotify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;

public class MessageNotifyActivity_ViewBinding implements Unbinder {
  private MessageNotifyActivity target;

  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target) {
    // Uses the window's decor view as the root, so the views are found in the activity's whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  public MessageNotifyActivity_ViewBinding(MessageNotifyActivity target, View source) {
    this.target = target;

    target.actMessagenotifyRecycler = Utils.findRequiredViewAsType(source, R.id.act_messagenotify_recycler, "field 'actMessagenotifyRecycler'", RecyclerView.class);
    target.actMessagenotifyPull = Utils.findRequiredViewAsType(source, R.id.act_messagenotify_pull, "field 'actMessagenotifyPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageNotifyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMessagenotifyRecycler = null;
    target.actMessagenotifyPull = null;
  }
}
