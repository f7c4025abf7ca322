/*
 * Connects each view field of CompileRedPacketActivity to its view by id, and releases the fields
 * again. Each lookup searches a root view and checks the view's type, and fails with the field's
 * name if the view is missing or of another type. unbind clears every field and may run only once.
 */
package com.welrarex.activity.comminty.compileredpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CompileRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private CompileRedPacketActivity target;

  public CompileRedPacketActivity_ViewBinding(CompileRedPacketActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompileRedPacketActivity_ViewBinding(CompileRedPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.activityCompileredpacketTvUnit = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_tv_unit, "field 'activityCompileredpacketTvUnit'", TextView.class);
    target.activityCompileredpacketEdtMoney = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_edt_money, "field 'activityCompileredpacketEdtMoney'", EditText.class);
    target.activityCompileredpacketTvIndividual = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_tv_individual, "field 'activityCompileredpacketTvIndividual'", TextView.class);
    target.activityCompileredpacketEdtNumber = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_edt_number, "field 'activityCompileredpacketEdtNumber'", EditText.class);
    target.activityCompileredpacketEdtDoc = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_edt_doc, "field 'activityCompileredpacketEdtDoc'", EditText.class);
    target.activityCompileredpacketTvMoney = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_tv_money, "field 'activityCompileredpacketTvMoney'", TextView.class);
    target.activityCompileredpacketBtnSend = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_btn_send, "field 'activityCompileredpacketBtnSend'", Button.class);
    target.activityCompileredpacketTvWarning = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_tv_warning, "field 'activityCompileredpacketTvWarning'", TextView.class);
    target.activityCompileredpacketRelNumber = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_rel_number, "field 'activityCompileredpacketRelNumber'", RelativeLayout.class);
    target.activityCompileredpacketTvBalance = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_tv_balance, "field 'activityCompileredpacketTvBalance'", TextView.class);
    target.activityCompileredpacketRelBack = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_rel_back, "field 'activityCompileredpacketRelBack'", RelativeLayout.class);
    target.activityCompileredpacketRelMore = Utils.findRequiredViewAsType(source, R.id.activity_compileredpacket_rel_more, "field 'activityCompileredpacketRelMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompileRedPacketActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the fields below are then nulled through the local copy.
    this.target = null;

    // Nulling each view lets the views be collected even while the activity object is still alive.
    target.activityCompileredpacketTvUnit = null;
    target.activityCompileredpacketEdtMoney = null;
    target.activityCompileredpacketTvIndividual = null;
    target.activityCompileredpacketEdtNumber = null;
    target.activityCompileredpacketEdtDoc = null;
    target.activityCompileredpacketTvMoney = null;
    target.activityCompileredpacketBtnSend = null;
    target.activityCompileredpacketTvWarning = null;
    target.activityCompileredpacketRelNumber = null;
    target.activityCompileredpacketTvBalance = null;
    target.activityCompileredpacketRelBack = null;
    target.activityCompileredpacketRelMore = null;
  }
}
