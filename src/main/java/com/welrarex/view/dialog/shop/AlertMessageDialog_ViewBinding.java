/*
 * Wires the bound fields of AlertMessageDialog to views found by id, and clears them again.
 * ButterKnife.bind(dialog) constructs this class, which looks each id up in the dialog window's
 * decor view and assigns it to the matching field. unbind drops the target and nulls every field
 * so the dialog no longer holds the views.
 */
package com.welrarex.view.dialog.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AlertMessageDialog_ViewBinding implements Unbinder {
    private AlertMessageDialog target;

    public AlertMessageDialog_ViewBinding(AlertMessageDialog target) {
        // The decor view is the root of the dialog's window, so ids from the content layout set in
        // onCreate are found under it.
        this(target, target.getWindow().getDecorView());
    }

    public AlertMessageDialog_ViewBinding(AlertMessageDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name appears in that error message.
        target.editAlertTitle = Utils.findRequiredViewAsType(source, R.id.edit_alert_title, "field 'editAlertTitle'", TextView.class);
        target.editAlertMsg = Utils.findRequiredViewAsType(source, R.id.edit_alert_msg, "field 'editAlertMsg'", EditText.class);
        target.llAlertEdit = Utils.findRequiredViewAsType(source, R.id.ll_alert_edit, "field 'llAlertEdit'", LinearLayout.class);
        target.tvAlertMsg = Utils.findRequiredViewAsType(source, R.id.tv_alert_msg, "field 'tvAlertMsg'", TextView.class);
        target.rlAlertMsg = Utils.findRequiredViewAsType(source, R.id.rl_alert_msg, "field 'rlAlertMsg'", RelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.lvAlertMsg = Utils.findRequiredViewAsType(source, R.id.lv_alert_msg, "field 'lvAlertMsg'", RecyclerView.class);
        target.rlMessageList = Utils.findRequiredViewAsType(source, R.id.rl_message_list, "field 'rlMessageList'", LinearLayout.class);
        target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
        // This is a plain View field, so no type check is needed.
        target.viewVertical = Utils.findRequiredView(source, R.id.view_vertical, "field 'viewVertical'");
        target.llCancelNext = Utils.findRequiredViewAsType(source, R.id.ll_cancel_next, "field 'llCancelNext'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlertMessageDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so later calls see the cleared state.
        this.target = null;

        target.editAlertTitle = null;
        target.editAlertMsg = null;
        target.llAlertEdit = null;
        target.tvAlertMsg = null;
        target.rlAlertMsg = null;
        target.tvCancel = null;
        target.tvNext = null;
        target.rlMessage = null;
        target.lvAlertMsg = null;
        target.rlMessageList = null;
        target.tvSelectTitle = null;
        target.viewVertical = null;
        target.llCancelNext = null;
    }
}
