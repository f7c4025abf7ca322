/*
 * Connects VitaeActivity's annotated view fields to the views in its layout and disconnects them
 * again. The one-argument constructor searches from the window's decor view. The two-argument one
 * looks up each id under source and assigns the result to the matching field. Each lookup requires
 * a view of the stated type and fails with a message naming the field otherwise. unbind clears
 * every field and the stored target, so it can run only once.
 */
package com.welrarex.activity.comminty.vitae;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class VitaeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a second
   * call.
   */
  private VitaeActivity target;

  public VitaeActivity_ViewBinding(VitaeActivity target) {
    // Passes the whole window content as the search root, so any bound id anywhere in the
    // activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public VitaeActivity_ViewBinding(VitaeActivity target, View source) {
    this.target = target;

    // The string argument names the field in the failure message if the id is missing or the view
    // has another type.
    target.activityVitaeImgPortrait = Utils.findRequiredViewAsType(source, R.id.activity_vitae_img_portrait, "field 'activityVitaeImgPortrait'", ImageView.class);
    target.activityVitaeTvName = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_name, "field 'activityVitaeTvName'", TextView.class);
    target.activityVitaeTvKpi = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_kpi, "field 'activityVitaeTvKpi'", TextView.class);
    target.activityVitaeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_title, "field 'activityVitaeTvTitle'", TextView.class);
    target.activityVitaeRelBack = Utils.findRequiredViewAsType(source, R.id.activity_vitae_rel_back, "field 'activityVitaeRelBack'", RelativeLayout.class);
    target.activityVitaeBtnQuery = Utils.findRequiredViewAsType(source, R.id.activity_vitae_btn_query, "field 'activityVitaeBtnQuery'", Button.class);
    target.activityVitaeTvChat = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_chat, "field 'activityVitaeTvChat'", TextView.class);
    target.activityVitaeTvTel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activityVitaeTvTel'", TextView.class);
    target.activity_vitae_tv_phone = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_phone, "field 'activity_vitae_tv_phone'", ImageView.class);
    target.activityVitaeTvStatus = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_status, "field 'activityVitaeTvStatus'", TextView.class);
    target.activityVitaeLayoutButtom = Utils.findRequiredViewAsType(source, R.id.activity_vitae_layout_buttom, "field 'activityVitaeLayoutButtom'", RelativeLayout.class);
    target.item_vitae_tv_name = Utils.findRequiredViewAsType(source, R.id.item_vitae_tv_name, "field 'item_vitae_tv_name'", TextView.class);
    target.item_vitae_tv_name1 = Utils.findRequiredViewAsType(source, R.id.item_vitae_tv_name1, "field 'item_vitae_tv_name1'", TextView.class);
    target.item_vitae_tv_name2 = Utils.findRequiredViewAsType(source, R.id.item_vitae_tv_name2, "field 'item_vitae_tv_name2'", TextView.class);
    target.item_vitae_tv_name3 = Utils.findRequiredViewAsType(source, R.id.item_vitae_tv_name3, "field 'item_vitae_tv_name3'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
  }

  @Override
  public void unbind() {
    VitaeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer references the activity
    // once this call returns.
    this.target = null;

    target.activityVitaeImgPortrait = null;
    target.activityVitaeTvName = null;
    target.activityVitaeTvKpi = null;
    target.activityVitaeTvTitle = null;
    target.activityVitaeRelBack = null;
    target.activityVitaeBtnQuery = null;
    target.activityVitaeTvChat = null;
    target.activityVitaeTvTel = null;
    target.activity_vitae_tv_phone = null;
    target.activityVitaeTvStatus = null;
    target.activityVitaeLayoutButtom = null;
    target.item_vitae_tv_name = null;
    target.item_vitae_tv_name1 = null;
    target.item_vitae_tv_name2 = null;
    target.item_vitae_tv_name3 = null;
    target.tel = null;
    target.detail = null;
  }
}
