/*
 * Binds twelve views of AppraisalActivity's layout to its fields and clears them again. One
 * constructor takes the window's decor view as the lookup root, and the other takes any given
 * root. Each lookup is by resource id with a required type. unbind nulls every field and drops the
 * target, so it works once per binding.
 */
package com.welrarex.activity.improvement.appraisal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.TouchButton;

public class AppraisalActivity_ViewBinding implements Unbinder {
  private AppraisalActivity target;

  public AppraisalActivity_ViewBinding(AppraisalActivity target) {
    // Uses the window's decor view, so every id is looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view is of another class; the
   * quoted name identifies the field in that error. All twelve views must exist in the layout for
   * construction to succeed.
   */
  public AppraisalActivity_ViewBinding(AppraisalActivity target, View source) {
    this.target = target;

    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    target.activityImproveAppraisalImgAvatar = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_img_avatar, "field 'activityImproveAppraisalImgAvatar'", CircleImageView.class);
    target.activityImproveAppraisalTvStaydispose = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_staydispose, "field 'activityImproveAppraisalTvStaydispose'", TextView.class);
    target.activityImproveAppraisalTvDate = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_date, "field 'activityImproveAppraisalTvDate'", TextView.class);
    target.activityImproveAppraisalRx = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_rx, "field 'activityImproveAppraisalRx'", RecyclerView.class);
    target.activityImproveAppraisalTvNo = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_no, "field 'activityImproveAppraisalTvNo'", TextView.class);
    target.activityImproveAppraisalTvYes = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_yes, "field 'activityImproveAppraisalTvYes'", TextView.class);
    // activity_null_img is bound as a TextView here, matching the field type declared in
    // AppraisalActivity.
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityAppraisalTvNickname = Utils.findRequiredViewAsType(source, R.id.activity_appraisal_tv_nickname, "field 'activityAppraisalTvNickname'", TextView.class);
    target.activityImproveAppraisalLayoutBottom = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_layout_bottom, "field 'activityImproveAppraisalLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppraisalActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its view references after unbinding; any later
    // use of these fields sees null.
    target.headRight = null;
    target.activityImproveAppraisalImgAvatar = null;
    target.activityImproveAppraisalTvStaydispose = null;
    target.activityImproveAppraisalTvDate = null;
    target.activityImproveAppraisalRx = null;
    target.activityImproveAppraisalTvNo = null;
    target.activityImproveAppraisalTvYes = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.activityAppraisalTvNickname = null;
    target.activityImproveAppraisalLayoutBottom = null;
  }
}
