/*
 * Connects CommunicateFragment's view fields to the views in its layout, and disconnects them
 * again. The constructor looks up each id in the source view and casts the result to the field's
 * type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another type, and
 * the quoted field name goes into that error message. unbind may be called once: it nulls every
 * field it set, and a second call throws.
 */
package com.welrarex.activity.comminty.communicate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommunicateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommunicateFragment target;

  public CommunicateFragment_ViewBinding(CommunicateFragment target, View source) {
    this.target = target;

    // Each lookup writes the fragment's field directly from this class, so those fields cannot be
    // private.
    target.actCouponViewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'actCouponViewpager'", ViewPager.class);
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", ImageView.class);
    target.groupIcon2 = Utils.findRequiredViewAsType(source, R.id.groupIcon2, "field 'groupIcon2'", TextView.class);
    target.groupIcon3 = Utils.findRequiredViewAsType(source, R.id.groupIcon3, "field 'groupIcon3'", TextView.class);
    target.groupIcon4 = Utils.findRequiredViewAsType(source, R.id.groupIcon4, "field 'groupIcon4'", TextView.class);
    target.groupIcon1 = Utils.findRequiredViewAsType(source, R.id.groupIcon1, "field 'groupIcon1'", TextView.class);
    target.friends_dot = Utils.findRequiredViewAsType(source, R.id.friends_dot, "field 'friends_dot'", TextView.class);
    target.attention_dot = Utils.findRequiredViewAsType(source, R.id.attention_dot, "field 'attention_dot'", TextView.class);
    target.activity_new_cb_group_top = Utils.findRequiredViewAsType(source, R.id.activity_new_cb_group_top, "field 'activity_new_cb_group_top'", CheckBox.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCouponViewpager = null;
    target.actCommunitycateEdtContent = null;
    target.headRight = null;
    target.groupIcon2 = null;
    target.groupIcon3 = null;
    target.groupIcon4 = null;
    target.groupIcon1 = null;
    target.friends_dot = null;
    target.attention_dot = null;
    target.activity_new_cb_group_top = null;
    target.head_back = null;
  }
}
