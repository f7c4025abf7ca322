/*
 * Binds and clears the five view fields of ImpListActivity. Each id is a required lookup under the
 * source view. unbind sets the fields back to null and throws if called a second time.
 */
package com.welrarex.activity.imp;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ImpListActivity_ViewBinding implements Unbinder {
  private ImpListActivity target;

  public ImpListActivity_ViewBinding(ImpListActivity target) {
    // Looks up views in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImpListActivity_ViewBinding(ImpListActivity target, View source) {
    this.target = target;

    target.vpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'vpr'", ViewPager.class);
    target.left_tab = Utils.findRequiredViewAsType(source, R.id.left_tab, "field 'left_tab'", TextView.class);
    target.right_tab = Utils.findRequiredViewAsType(source, R.id.right_tab, "field 'right_tab'", TextView.class);
    target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpListActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields so that a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpr = null;
    target.left_tab = null;
    target.right_tab = null;
    target.send_detail = null;
    target.activity_personhome_tv_nickname = null;
  }
}
