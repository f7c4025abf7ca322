/*
 * Connects FindEstimateSub's four annotated fields to the views in its layout, and sets them back
 * to null on unbind. Each lookup checks both the id and the view class, so a missing or mismatched
 * view fails at bind time. A second unbind call throws.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindEstimateSub_ViewBinding implements Unbinder {
  private FindEstimateSub target;

  /**
   * Uses the activity's window decor view as the root for all the id lookups.
   */
  public FindEstimateSub_ViewBinding(FindEstimateSub target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindEstimateSub_ViewBinding(FindEstimateSub target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FindEstimateSub target = this.target;
    // Bindings can be cleared only once; after that, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.head_right = null;
    target.reason_edittext = null;
    target.count_tv = null;
  }
}
