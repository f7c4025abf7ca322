/*
 * Connects ReportMainActivity's view fields to views found by id under a root view, and clears
 * them again. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument form looks up each of the thirteen ids and casts the view to the field's type.
 * After unbind, all of these fields on the activity are null.
 */
package com.welrarex.activity.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReportMainActivity_ViewBinding implements Unbinder {
  private ReportMainActivity target;

  public ReportMainActivity_ViewBinding(ReportMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMainActivity_ViewBinding(ReportMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type. A layout that drops any of these ids therefore fails at bind time, not at
    // first use.
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.day_tab = Utils.findRequiredViewAsType(source, R.id.day_tab, "field 'day_tab'", TextView.class);
    target.week_tab = Utils.findRequiredViewAsType(source, R.id.week_tab, "field 'week_tab'", TextView.class);
    target.month_tab = Utils.findRequiredViewAsType(source, R.id.month_tab, "field 'month_tab'", TextView.class);
    target.season_tab = Utils.findRequiredViewAsType(source, R.id.season_tab, "field 'season_tab'", TextView.class);
    target.year_tab = Utils.findRequiredViewAsType(source, R.id.year_tab, "field 'year_tab'", TextView.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportMainActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws here instead
    // of clearing a screen twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.vpr = null;
    target.day_tab = null;
    target.week_tab = null;
    target.month_tab = null;
    target.season_tab = null;
    target.year_tab = null;
    target.headimg = null;
    target.sign = null;
    target.name = null;
    target.duty = null;
    target.activity_personhome_tv_nickname = null;
    target.head_back = null;
  }
}
