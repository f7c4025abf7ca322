/*
 * Wires a WorkTableFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each view by resource id inside the source view, casts it to the
 * field's type and stores it on the target; unbind then nulls the same thirteen fields and its own
 * target reference. A binding is single-use: once unbind has run, a second call throws.
 */
package com.welrarex.fragment.active;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.EasyBanner;

public class WorkTableFragment_ViewBinding implements Unbinder {
  private WorkTableFragment target;

  public WorkTableFragment_ViewBinding(WorkTableFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception whose message uses the quoted field description
    // if the id is absent from source, so a layout missing any of these ids breaks binding.
    target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_banner, "field 'banner'", EasyBanner.class);
    target.notification_text = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'notification_text'", TextView.class);
    target.tabRcv = Utils.findRequiredViewAsType(source, R.id.tabRcv, "field 'tabRcv'", RecyclerView.class);
    target.tabHr = Utils.findRequiredViewAsType(source, R.id.tabHr, "field 'tabHr'", RecyclerView.class);
    target.tabPerformance = Utils.findRequiredViewAsType(source, R.id.tabPerformance, "field 'tabPerformance'", RecyclerView.class);
    target.tabRepare = Utils.findRequiredViewAsType(source, R.id.tabRepare, "field 'tabRepare'", RecyclerView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tabTitle, "field 'tabTitle'", TextView.class);
    // The three divider fields are taken as plain View, so no type cast is checked for them.
    target.hline = Utils.findRequiredView(source, R.id.hline, "field 'hline'");
    target.performanceTitle = Utils.findRequiredViewAsType(source, R.id.performanceTitle, "field 'performanceTitle'", TextView.class);
    target.hline1 = Utils.findRequiredView(source, R.id.hline1, "field 'hline1'");
    target.repareTitle = Utils.findRequiredViewAsType(source, R.id.repareTitle, "field 'repareTitle'", TextView.class);
    target.hline2 = Utils.findRequiredView(source, R.id.hline2, "field 'hline2'");
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any later unbind call.
    this.target = null;

    target.banner = null;
    target.notification_text = null;
    target.tabRcv = null;
    target.tabHr = null;
    target.tabPerformance = null;
    target.tabRepare = null;
    target.tabTitle = null;
    target.hline = null;
    target.performanceTitle = null;
    target.hline1 = null;
    target.repareTitle = null;
    target.hline2 = null;
    target.head_back = null;
  }
}
