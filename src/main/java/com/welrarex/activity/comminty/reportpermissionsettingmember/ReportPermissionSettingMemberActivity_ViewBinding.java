/*
 * Binds the activity's view fields by looking up each id in a root view, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, so it has to run
 * after the activity's content view is set. Each lookup fails at binding time if its view is
 * missing or has another type. That way a layout mismatch shows up on screen creation rather than
 * at first use.
 */
package com.welrarex.activity.comminty.reportpermissionsettingmember;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.welrarex.view.sideLetterbar.SideLetterBar;

/**
 * One field per annotated view in the activity, matched by the same resource id.
 */
public class ReportPermissionSettingMemberActivity_ViewBinding implements Unbinder {
  private ReportPermissionSettingMemberActivity target;

  public ReportPermissionSettingMemberActivity_ViewBinding(
      ReportPermissionSettingMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportPermissionSettingMemberActivity_ViewBinding(
      ReportPermissionSettingMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the root or the view cannot be
    // cast. The quoted field name only appears in that error message.
    target.activityReportPremissionSettingMemberEdtSeek = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_member_edt_seek, "field 'activityReportPremissionSettingMemberEdtSeek'", EditText.class);
    target.activityReportPremissionSettingMemberRxSelector = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_member_rx_selector, "field 'activityReportPremissionSettingMemberRxSelector'", RecyclerView.class);
    target.activityReportPremissionSettingMemberRx = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_member_rx, "field 'activityReportPremissionSettingMemberRx'", RecyclerView.class);
    target.activityReportPremissionSettingMemberTvOverlay = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_member_tv_overlay, "field 'activityReportPremissionSettingMemberTvOverlay'", TextView.class);
    target.activitReportPremissionSettingSideLetterBar = Utils.findRequiredViewAsType(source, R.id.activit_report_premission_setting_side_letter_bar, "field 'activitReportPremissionSettingSideLetterBar'", SideLetterBar.class);
    target.activityNullImg = Utils.findRequiredViewAsType(source, R.id.activity_null_img, "field 'activityNullImg'", TextView.class);
    target.activityNullTv = Utils.findRequiredViewAsType(source, R.id.activity_null_tv, "field 'activityNullTv'", TextView.class);
    target.activityNullRel = Utils.findRequiredViewAsType(source, R.id.activity_null_rel, "field 'activityNullRel'", RelativeLayout.class);
    target.activityReportPremissionSettingMemberPull = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_member_pull, "field 'activityReportPremissionSettingMemberPull'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportPermissionSettingMemberActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    // Nulling the fields lets the views be released with the activity. Any code that touches them
    // after unbind will get null.
    target.activityReportPremissionSettingMemberEdtSeek = null;
    target.activityReportPremissionSettingMemberRxSelector = null;
    target.activityReportPremissionSettingMemberRx = null;
    target.activityReportPremissionSettingMemberTvOverlay = null;
    target.activitReportPremissionSettingSideLetterBar = null;
    target.activityNullImg = null;
    target.activityNullTv = null;
    target.activityNullRel = null;
    target.activityReportPremissionSettingMemberPull = null;
  }
}
