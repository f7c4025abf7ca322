/*
 * Wires GroupSearchHistoryActivity's four annotated views by resource id (the result list, search
 * box, no-result layout and clear button) and clears them on unbind.
 */
package com.welrarex.activity.comminty;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class GroupSearchHistoryActivity_ViewBinding implements Unbinder {
  private GroupSearchHistoryActivity target;

  @UiThread
  public GroupSearchHistoryActivity_ViewBinding(GroupSearchHistoryActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSearchHistoryActivity_ViewBinding(GroupSearchHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a layout lacking
    // any of these four views fails at bind time.
    target.resultRcy = Utils.findRequiredViewAsType(source, R.id.resultRcy, "field 'resultRcy'", RecyclerView.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
    target.none_rl = Utils.findRequiredViewAsType(source, R.id.none_rl, "field 'none_rl'", RelativeLayout.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchHistoryActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views.
    target.resultRcy = null;
    target.act_communitycate_edt_content = null;
    target.none_rl = null;
    target.delete_input = null;
  }
}
