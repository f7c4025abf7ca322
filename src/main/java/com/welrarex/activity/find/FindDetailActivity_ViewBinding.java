/*
 * Connects FindDetailActivity's annotated view fields to the views in its layout, and clears them
 * again when unbind is called. Each field is looked up by resource id and checked against the
 * expected class. A view that is missing or of the wrong type makes the lookup fail at bind time
 * rather than later. After unbind, the activity's fields are null, and a second unbind call
 * throws.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which also marks the bindings as cleared.
   */
  private FindDetailActivity target;

  /**
   * Binds against the activity's whole window decor view, so every id in the activity's content
   * can be found from there.
   */
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of the lookups does not matter; each one assigns one field of the activity directly,
   * without reflection.
   */
  public FindDetailActivity_ViewBinding(FindDetailActivity target, View source) {
    this.target = target;

    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.ca1 = Utils.findRequiredViewAsType(source, R.id.ca1, "field 'ca1'", TextView.class);
    target.ca2 = Utils.findRequiredViewAsType(source, R.id.ca2, "field 'ca2'", TextView.class);
    target.ca3 = Utils.findRequiredViewAsType(source, R.id.ca3, "field 'ca3'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.findCaKeyValue = Utils.findRequiredViewAsType(source, R.id.findCaKeyValue, "field 'findCaKeyValue'", TextView.class);
    target.groupValue = Utils.findRequiredViewAsType(source, R.id.groupValue, "field 'groupValue'", TextView.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.findDescValue = Utils.findRequiredViewAsType(source, R.id.findDescValue, "field 'findDescValue'", TextView.class);
    target.dealValue = Utils.findRequiredViewAsType(source, R.id.dealValue, "field 'dealValue'", TextView.class);
    target.findValue = Utils.findRequiredViewAsType(source, R.id.findValue, "field 'findValue'", TextView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.submit_others = Utils.findRequiredViewAsType(source, R.id.submit_others, "field 'submit_others'", TextView.class);
    target.submit_deal = Utils.findRequiredViewAsType(source, R.id.submit_deal, "field 'submit_deal'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", RelativeLayout.class);
    target.updatePic = Utils.findRequiredViewAsType(source, R.id.updatePic, "field 'updatePic'", RelativeLayout.class);
    target.sum_text = Utils.findRequiredViewAsType(source, R.id.sum_text, "field 'sum_text'", TextView.class);
    target.dealKey = Utils.findRequiredViewAsType(source, R.id.dealKey, "field 'dealKey'", TextView.class);
  }

  @Override
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the views are no longer held through these fields once the
    // activity goes away.
    target.vpr = null;
    target.ca1 = null;
    target.ca2 = null;
    target.ca3 = null;
    target.activity_personhome_tv_nickname = null;
    target.findCaKeyValue = null;
    target.groupValue = null;
    target.updateimagercy = null;
    target.findDescValue = null;
    target.dealValue = null;
    target.findValue = null;
    target.submit_text = null;
    target.submit_others = null;
    target.submit_deal = null;
    target.submit = null;
    target.updatePic = null;
    target.sum_text = null;
    target.dealKey = null;
  }
}
