/*
 * Binds the RecyclerView with id fragment_main_swipemenu_lv into ChildChatActivity's field,
 * looking it up in the window's decor view when no source view is given. findRequiredViewAsType
 * fails if the view is missing or is not a RecyclerView. unbind clears the field and throws if it
 * is called a second time.
 */
package com.welrarex.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ChildChatActivity_ViewBinding implements Unbinder {
  private ChildChatActivity target;

  @UiThread
  public ChildChatActivity_ViewBinding(ChildChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildChatActivity_ViewBinding(ChildChatActivity target, View source) {
    this.target = target;

    target.fragmentMainSwipemnuLv = Utils.findRequiredViewAsType(source, R.id.fragment_main_swipemenu_lv, "field 'fragmentMainSwipemnuLv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMainSwipemnuLv = null;
  }
}
