/*
 * Binds six views from a layout to fields of a SendImprovement target and clears them again. The
 * two-argument constructor looks each view up by resource id under the given root view, and the
 * one-argument form uses the target window's decor view as that root. unbind nulls the fields and
 * drops the target, so a binding can be unbound only once.
 */
package com.welrarex.activity.imp;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SendImprovement_ViewBinding implements Unbinder {
  private SendImprovement target;

  public SendImprovement_ViewBinding(SendImprovement target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendImprovement_ViewBinding(SendImprovement target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class; the quoted field name is used in that error message.
    target.updateimagercy = Utils.findRequiredViewAsType(source, R.id.updateimagercy, "field 'updateimagercy'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);
    target.reason_edittext = Utils.findRequiredViewAsType(source, R.id.reason_edittext, "field 'reason_edittext'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SendImprovement target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateimagercy = null;
    target.ratingBar = null;
    target.submit_text = null;
    target.send_detail = null;
    target.reason_edittext = null;
    target.count_tv = null;
  }
}
