/*
 * Links each @BindView field of ShareRedPacketAcivity to the view with the same resource id under
 * a root view, and nulls those fields again on unbind. The constructor fills all fields in one
 * pass, and unbind can run only once, after that pass.
 */
package com.welrarex.activity.comminty.shareredpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ShareRedPacketAcivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ShareRedPacketAcivity target;

  public ShareRedPacketAcivity_ViewBinding(ShareRedPacketAcivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
   * given class, and quotes the field description in the error.
   */
  public ShareRedPacketAcivity_ViewBinding(ShareRedPacketAcivity target, View source) {
    this.target = target;

    target.activityShareRedPacketTvWarning = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_tv_warning, "field 'activityShareRedPacketTvWarning'", TextView.class);
    target.activityShareRedPacketTvUnit = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_tv_unit, "field 'activityShareRedPacketTvUnit'", TextView.class);
    target.activityShareRedPacketEdtMoney = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_edt_money, "field 'activityShareRedPacketEdtMoney'", EditText.class);
    target.activityShareRedPacketTvBalance = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_tv_balance, "field 'activityShareRedPacketTvBalance'", TextView.class);
    target.activityShareRedPacketTvIndividual = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_tv_individual, "field 'activityShareRedPacketTvIndividual'", TextView.class);
    target.activityShareRedPacketEdtNumber = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_edt_number, "field 'activityShareRedPacketEdtNumber'", EditText.class);
    target.activityShareRedPacketRelNumber = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_rel_number, "field 'activityShareRedPacketRelNumber'", RelativeLayout.class);
    target.activityShareRedPacketEdtDoc = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_edt_doc, "field 'activityShareRedPacketEdtDoc'", EditText.class);
    target.activityShareRedPacketTvMoney = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_tv_money, "field 'activityShareRedPacketTvMoney'", TextView.class);
    target.activityShareRedPacketBtnSend = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_btn_send, "field 'activityShareRedPacketBtnSend'", Button.class);
    target.activityShareRedPacketRelContent = Utils.findRequiredViewAsType(source, R.id.activity_share_red_packet_rel_content, "field 'activityShareRedPacketRelContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareRedPacketAcivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object is still
    // held.
    target.activityShareRedPacketTvWarning = null;
    target.activityShareRedPacketTvUnit = null;
    target.activityShareRedPacketEdtMoney = null;
    target.activityShareRedPacketTvBalance = null;
    target.activityShareRedPacketTvIndividual = null;
    target.activityShareRedPacketEdtNumber = null;
    target.activityShareRedPacketRelNumber = null;
    target.activityShareRedPacketEdtDoc = null;
    target.activityShareRedPacketTvMoney = null;
    target.activityShareRedPacketBtnSend = null;
    target.activityShareRedPacketRelContent = null;
  }
}
