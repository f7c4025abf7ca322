/*
 * Binds and releases the CommunicateActivity view fields that carry @BindView. The constructor
 * looks up each view by id under a root view and assigns it into the activity's package-private
 * fields, and unbind clears them and may run only once.
 */
package com.welrarex.activity.comminty.communicate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.TouchButton;

public class CommunicateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private CommunicateActivity target;

  public CommunicateActivity_ViewBinding(CommunicateActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommunicateActivity_ViewBinding(CommunicateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is missing or the view is not of the given class.
    target.actCouponViewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'actCouponViewpager'", ViewPager.class);
    target.actCommunitycateTvVip = Utils.findRequiredViewAsType(source, R.id.act_communitycate_tv_vip, "field 'actCommunitycateTvVip'", TextView.class);
    target.actCommunitycateRelVip = Utils.findRequiredViewAsType(source, R.id.act_communitycate_rel_vip, "field 'actCommunitycateRelVip'", RelativeLayout.class);
    target.actCommunitycateTvFans = Utils.findRequiredViewAsType(source, R.id.act_communitycate_tv_fans, "field 'actCommunitycateTvFans'", TextView.class);
    target.actCommunitycateRelFans = Utils.findRequiredViewAsType(source, R.id.act_communitycate_rel_fans, "field 'actCommunitycateRelFans'", RelativeLayout.class);
    target.actCommunitycateTvNotice = Utils.findRequiredViewAsType(source, R.id.act_communitycate_tv_notice, "field 'actCommunitycateTvNotice'", TextView.class);
    target.actCommunitycateRelNotice = Utils.findRequiredViewAsType(source, R.id.act_communitycate_rel_notice, "field 'actCommunitycateRelNotice'", RelativeLayout.class);
    target.actCommunitycateTvCommonality = Utils.findRequiredViewAsType(source, R.id.act_communitycate_tv_commonality, "field 'actCommunitycateTvCommonality'", TextView.class);
    target.actCommunitycateRelCommonality = Utils.findRequiredViewAsType(source, R.id.act_communitycate_rel_commonality, "field 'actCommunitycateRelCommonality'", RelativeLayout.class);
    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    // The four indicator views are bound as plain View, so only their presence is checked, not
    // their class.
    target.actCommunitycateViewVip = Utils.findRequiredView(source, R.id.act_communitycate_view_vip, "field 'actCommunitycateViewVip'");
    target.actCommunitycateViewFans = Utils.findRequiredView(source, R.id.act_communitycate_view_fans, "field 'actCommunitycateViewFans'");
    target.actCommunitycateViewNotice = Utils.findRequiredView(source, R.id.act_communitycate_view_notice, "field 'actCommunitycateViewNotice'");
    target.actCommunitycateViewCommonality = Utils.findRequiredView(source, R.id.act_communitycate_view_commonality, "field 'actCommunitycateViewCommonality'");
  }

  @Override
  public void unbind() {
    CommunicateActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any later use of these
    // fields in the activity would hit null.
    target.actCouponViewpager = null;
    target.actCommunitycateTvVip = null;
    target.actCommunitycateRelVip = null;
    target.actCommunitycateTvFans = null;
    target.actCommunitycateRelFans = null;
    target.actCommunitycateTvNotice = null;
    target.actCommunitycateRelNotice = null;
    target.actCommunitycateTvCommonality = null;
    target.actCommunitycateRelCommonality = null;
    target.actCommunitycateEdtContent = null;
    target.headRight = null;
    target.actCommunitycateViewVip = null;
    target.actCommunitycateViewFans = null;
    target.actCommunitycateViewNotice = null;
    target.actCommunitycateViewCommonality = null;
  }
}
