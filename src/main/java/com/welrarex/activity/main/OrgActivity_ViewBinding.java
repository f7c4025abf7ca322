/*
 * ButterKnife binding that fills OrgActivity's head_right and title text view from a root view, or
 * from the window's decor view by default. Each lookup fails if the view is absent or of the wrong
 * type. unbind clears both fields and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.welrarex.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class OrgActivity_ViewBinding implements Unbinder {
  private OrgActivity target;

  @UiThread
  public OrgActivity_ViewBinding(OrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgActivity_ViewBinding(OrgActivity target, View source) {
    this.target = target;

    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    OrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.activity_personhome_tv_nickname = null;
  }
}
