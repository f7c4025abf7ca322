/*
 * ButterKnife binding for InvAddGroupActivity. The constructor looks up each of the six annotated
 * views by id under a root view and assigns them to the activity's fields. unbind nulls those
 * fields and can run only once.
 */
package com.welrarex.activity.home.qr_code.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class InvAddGroupActivity_ViewBinding implements Unbinder {
  private InvAddGroupActivity target;

  public InvAddGroupActivity_ViewBinding(InvAddGroupActivity target) {
    // The decor view is used as the root by default, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InvAddGroupActivity_ViewBinding(InvAddGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the error message.
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.invText = Utils.findRequiredViewAsType(source, R.id.invText, "field 'invText'", TextView.class);
    target.group_list = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'group_list'", RecyclerView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvAddGroupActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headimg = null;
    target.tv_nickname = null;
    target.invText = null;
    target.group_list = null;
    target.tv_button = null;
    target.iv_close = null;
  }
}
