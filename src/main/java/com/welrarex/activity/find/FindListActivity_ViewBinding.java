/*
 * Binds FindListActivity's four view fields to views found by id, and sets them back to null on
 * unbind.
 */
package com.welrarex.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class FindListActivity_ViewBinding implements Unbinder {
  private FindListActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public FindListActivity_ViewBinding(FindListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has a
   * different type, so a layout missing any of these ids fails at bind time.
   */
  public FindListActivity_ViewBinding(FindListActivity target, View source) {
    this.target = target;

    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", ImageView.class);
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.find_list_rcy = Utils.findRequiredViewAsType(source, R.id.find_list_rcy, "field 'find_list_rcy'", RecyclerView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  /**
   * Works only once: the target reference is cleared first, so a second call throws. After that,
   * the activity's view fields are set to null.
   */
  @Override
  public void unbind() {
    FindListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_right = null;
    target.submit_text = null;
    target.find_list_rcy = null;
    target.activity_personhome_tv_nickname = null;
  }
}
