/*
 * Binds the five annotated view fields of ReportHistoryActivity to views found by id under a
 * source view, and sets them back to null on unbind. Each lookup throws if the id is missing or
 * the view has the wrong type, so the layout must already be in place when binding runs.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportHistoryActivity_ViewBinding implements Unbinder {
  private ReportHistoryActivity target;

  @UiThread
  public ReportHistoryActivity_ViewBinding(ReportHistoryActivity target) {
    // Without an explicit source, lookups start from the window's decor view, which contains the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportHistoryActivity_ViewBinding(ReportHistoryActivity target, View source) {
    this.target = target;

    target.hs_activity_tabbar = Utils.findRequiredViewAsType(source, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    target.act_coupon_viewpager = Utils.findRequiredViewAsType(source, R.id.act_coupon_viewpager, "field 'act_coupon_viewpager'", ViewPager.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHistoryActivity target = this.target;
    // A second unbind is rejected: target is cleared on the first call, so each binding can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hs_activity_tabbar = null;
    target.ll_activity_tabbar_content = null;
    target.act_coupon_viewpager = null;
    target.head_right = null;
    target.search_view = null;
  }
}
