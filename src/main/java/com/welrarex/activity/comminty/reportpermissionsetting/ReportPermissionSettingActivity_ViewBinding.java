/*
 * Butter Knife binding that fills the activity's RecyclerView field from the window's decor view
 * and clears that field again on unbind.
 */
package com.welrarex.activity.comminty.reportpermissionsetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportPermissionSettingActivity_ViewBinding implements Unbinder {
    private ReportPermissionSettingActivity target;

    public ReportPermissionSettingActivity_ViewBinding(ReportPermissionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportPermissionSettingActivity_ViewBinding(ReportPermissionSettingActivity target,
                                                       View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks this id or the view is not a
        // RecyclerView.
        target.activityReportPremissionSettingRx = Utils.findRequiredViewAsType(source, R.id.activity_report_premission_setting_rx, "field 'activityReportPremissionSettingRx'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportPermissionSettingActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityReportPremissionSettingRx = null;
    }
}
