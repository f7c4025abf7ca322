/*
 * Connects the three views of one AlertSelectAdapter row to its ViewHolder fields, and clears
 * those fields again on unbind.
 */
package com.welrarex.view.dialog.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AlertSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlertSelectAdapter.ViewHolder target;

    public AlertSelectAdapter$ViewHolder_ViewBinding(AlertSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so the row layout must contain all three ids with matching view
        // types, or binding fails.
        target.tvAlertContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tvAlertContent'", TextView.class);
        target.checkAlert = Utils.findRequiredViewAsType(source, R.id.check_alert, "field 'checkAlert'", CheckBox.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_msg, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AlertSelectAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first unbind nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlertContent = null;
        target.checkAlert = null;
        target.rlContent = null;
    }
}
