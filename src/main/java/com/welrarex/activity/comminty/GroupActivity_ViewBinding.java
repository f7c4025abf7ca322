/*
 * Wires GroupActivity's four annotated view fields to their views by resource id and clears them
 * again on unbind.
 */
package com.welrarex.activity.comminty;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in its message.
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.actCouponViewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'actCouponViewpager'", ViewPager.class);
    target.activity_new_cb_group_top = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top, "field 'activity_new_cb_group_top'", CheckBox.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.actCommunitycateEdtContent = null;
    target.actCouponViewpager = null;
    target.activity_new_cb_group_top = null;
    target.head_right = null;
  }
}
