/*
 * Looks up seven views by resource id inside a root view and stores each one, cast to its widget
 * type, in a field of a PositionActivity. unbind later clears those same fields. The one-argument
 * constructor uses the activity window's decor view as the root, so it has to run after the
 * content view is set. unbind works only once, because a second call finds no target and throws.
 */
package com.welrarex.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  public PositionActivity_ViewBinding(PositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, which fails when the id is not in the layout
   * or the view has another type. The quoted field name is the text used in that failure.
   */
  public PositionActivity_ViewBinding(PositionActivity target, View source) {
    this.target = target;

    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.activity_position_rl = Utils.findRequiredViewAsType(source, R.id.activity_position_rl, "field 'activity_position_rl'", RelativeLayout.class);
    target.position_rv = Utils.findRequiredViewAsType(source, R.id.position_rv, "field 'position_rv'", RecyclerView.class);
    target.activity_new_tv_group_affiche = Utils.findRequiredViewAsType(source, R.id.activity_new_tv_group_affiche, "field 'activity_new_tv_group_affiche'", TextView.class);
    target.choosetextview = Utils.findRequiredViewAsType(source, R.id.choosetextview, "field 'choosetextview'", TextView.class);
    target.activity_vitae_tv_tel = Utils.findRequiredViewAsType(source, R.id.activity_vitae_tv_tel, "field 'activity_vitae_tv_tel'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any field is cleared, so a
    // repeated call hits the null check and throws.
    PositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.activity_position_rl = null;
    target.position_rv = null;
    target.activity_new_tv_group_affiche = null;
    target.choosetextview = null;
    target.activity_vitae_tv_tel = null;
    target.activity_personhome_tv_nickname = null;
  }
}
