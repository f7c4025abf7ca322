/*
 * Binds the activity's back-arrow ImageView to its head_back field and clears it on unbind. The
 * one-argument constructor searches the window's decor view; findRequiredViewAsType fails if the
 * view is missing or is not an ImageView.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommonActivityTikTok_ViewBinding implements Unbinder {
  private CommonActivityTikTok target;

  public CommonActivityTikTok_ViewBinding(CommonActivityTikTok target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonActivityTikTok_ViewBinding(CommonActivityTikTok target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonActivityTikTok target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_back = null;
  }
}
