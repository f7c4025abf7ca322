/*
 * Looks up the two ImageViews of LaunchAdvertisingActivity in a view tree and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.welrarex.activity.comminty.launchadvertising;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LaunchAdvertisingActivity_ViewBinding implements Unbinder {
  private LaunchAdvertisingActivity target;

  @UiThread
  public LaunchAdvertisingActivity_ViewBinding(LaunchAdvertisingActivity target) {
    // With no root given, the lookup searches the activity window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAdvertisingActivity_ViewBinding(LaunchAdvertisingActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails, naming the quoted field, if the id is missing
    // or the view is not an ImageView.
    target.activityLaunchAdvertisingImgIcon = Utils.findRequiredViewAsType(source, R.id.activity_launch_advertising_img_icon, "field 'activityLaunchAdvertisingImgIcon'", ImageView.class);
    target.activityLaunchAdvertisingImgSkip = Utils.findRequiredViewAsType(source, R.id.activity_launch_advertising_img_skip, "field 'activityLaunchAdvertisingImgSkip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchAdvertisingActivity target = this.target;
    // Unbind works only once, because target is set to null here and a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.activityLaunchAdvertisingImgIcon = null;
    target.activityLaunchAdvertisingImgSkip = null;
  }
}
