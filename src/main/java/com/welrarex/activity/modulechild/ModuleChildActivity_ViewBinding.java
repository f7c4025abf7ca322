/*
 * Binds ModuleChildActivity's three view fields by looking each one up by id under a root view and
 * casting it to the field's type. unbind clears them again. The binding object stays usable only
 * until the first unbind.
 */
package com.welrarex.activity.modulechild;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.EasyBanner;

public class ModuleChildActivity_ViewBinding implements Unbinder {
  private ModuleChildActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ModuleChildActivity_ViewBinding(ModuleChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleChildActivity_ViewBinding(ModuleChildActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, ButterKnife throws an exception whose
    // message uses the quoted field description.
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.caRl = Utils.findRequiredViewAsType(source, R.id.caRl, "field 'caRl'", RecyclerView.class);
    target.easyBanner = Utils.findRequiredViewAsType(source, R.id.easyBanner, "field 'easyBanner'", EasyBanner.class);
  }

  @Override
  public void unbind() {
    ModuleChildActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_personhome_tv_nickname = null;
    target.caRl = null;
    target.easyBanner = null;
  }
}
