/*
 * Connects the out-module detail screen's layout to its code. The header image and texts, the
 * chosen times, the reason block, two lists and the approval buttons are each found by id in one
 * root and stored into the activity's fields. The constructor must run before those fields are
 * read, and unbind returns them to null, after which only a new binding makes them usable again.
 */
package com.welrarex.activity.outmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

/**
 * Holds the activity between binding and unbind; null afterwards marks the binding as spent.
 */
public class OutModuleDetailActivity_ViewBinding implements Unbinder {
  private OutModuleDetailActivity target;

  public OutModuleDetailActivity_ViewBinding(OutModuleDetailActivity target) {
    // The decor view contains the whole window, so every id placed by the content view can be
    // found from it; the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OutModuleDetailActivity_ViewBinding(final OutModuleDetailActivity target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time_choose_value = Utils.findRequiredViewAsType(source, R.id.time_choose_value, "field 'time_choose_value'", TextView.class);
    target.time_choose_end_value = Utils.findRequiredViewAsType(source, R.id.time_choose_end_value, "field 'time_choose_end_value'", TextView.class);
    target.day_choose_end_value = Utils.findRequiredViewAsType(source, R.id.day_choose_end_value, "field 'day_choose_end_value'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", RelativeLayout.class);
    // Any view whose class is TextView or a subclass of it passes the TextView check used here and
    // for the other text fields.
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", TextView.class);
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.updatePic = Utils.findRequiredViewAsType(source, R.id.updatePic, "field 'updatePic'", RelativeLayout.class);
    target.spList = Utils.findRequiredViewAsType(source, R.id.spList, "field 'spList'", RecyclerView.class);
    target.other_sub = Utils.findRequiredViewAsType(source, R.id.other_sub, "field 'other_sub'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.approval_rl = Utils.findRequiredViewAsType(source, R.id.approval_rl, "field 'approval_rl'", RelativeLayout.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  public void unbind() {
    OutModuleDetailActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.status = null;
    target.time_choose_value = null;
    target.time_choose_end_value = null;
    target.day_choose_end_value = null;
    target.reason = null;
    target.reason_edittext = null;
    target.updateimagercy = null;
    target.updatePic = null;
    target.spList = null;
    target.other_sub = null;
    target.cancel = null;
    target.approval_rl = null;
    target.sure = null;
  }
}
