/*
 * Binds six views of a CommonSearchActivity to its fields by resource id inside a root view, then
 * clears them on unbind. Any missing or wrongly typed view makes the constructor throw. unbind may
 * be called only once per binding.
 */
package com.welrarex.activity.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommonSearchActivity_ViewBinding implements Unbinder {
  private CommonSearchActivity target;

  public CommonSearchActivity_ViewBinding(CommonSearchActivity target) {
    // The decor view is the default root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CommonSearchActivity_ViewBinding(CommonSearchActivity target, View source) {
    this.target = target;

    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.actCouponViewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'actCouponViewpager'", ViewPager.class);
    target.activity_new_cb_group_top = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top, "field 'activity_new_cb_group_top'", CheckBox.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    // The title field is filled from the nickname view id, so the field name and the id differ.
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'title'", TextView.class);
    target.newFriendRl = Utils.findRequiredViewAsType(source, R.id.newFriendRl, "field 'newFriendRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonSearchActivity target = this.target;
    // Repeated calls throw, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCommunitycateEdtContent = null;
    target.actCouponViewpager = null;
    target.activity_new_cb_group_top = null;
    target.head_right = null;
    target.title = null;
    target.newFriendRl = null;
  }
}
