/*
 * Binds the search field, back button and breadcrumb list of a DepFrameWorkActivity by resource
 * id, and nulls them on unbind. The one-argument form looks the views up in the window's decor
 * view. Each lookup is required, and unbinding twice throws IllegalStateException.
 */
package com.welrarex.activity.comminty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DepFrameWorkActivity_ViewBinding implements Unbinder {
  private DepFrameWorkActivity target;

  public DepFrameWorkActivity_ViewBinding(DepFrameWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepFrameWorkActivity_ViewBinding(DepFrameWorkActivity target, View source) {
    this.target = target;

    target.actCommunitycateEdtContent = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'actCommunitycateEdtContent'", EditText.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepFrameWorkActivity target = this.target;
    // The target is cleared before the fields, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCommunitycateEdtContent = null;
    target.head_back = null;
    target.rcy = null;
  }
}
