/*
 * Connects the activity's two view fields to views looked up by id, and clears them again.
 * findRequiredViewAsType fails when an id is absent or the view has another type. unbind can run
 * once per binding.
 */
package com.welrarex.activity.newmeeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AllMemberActivity_ViewBinding implements Unbinder {
  private AllMemberActivity target;

  public AllMemberActivity_ViewBinding(AllMemberActivity target) {
    // With no explicit root, the search covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllMemberActivity_ViewBinding(AllMemberActivity target, View source) {
    this.target = target;

    target.resultStaffRcy = Utils.findRequiredViewAsType(source, R.id.resultStaffRcy, "field 'resultStaffRcy'", RecyclerView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    AllMemberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultStaffRcy = null;
    target.activity_personhome_tv_nickname = null;
  }
}
