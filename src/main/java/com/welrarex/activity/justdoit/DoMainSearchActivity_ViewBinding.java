/*
 * Connects the four view fields of DoMainSearchActivity to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails, naming the field, when a view is missing or has another type.
 * Binding happens once in the constructor, and unbind can run only once.
 */
package com.welrarex.activity.justdoit;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class DoMainSearchActivity_ViewBinding implements Unbinder {
  private DoMainSearchActivity target;

  public DoMainSearchActivity_ViewBinding(DoMainSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoMainSearchActivity_ViewBinding(DoMainSearchActivity target, View source) {
    this.target = target;

    target.search_result_rcy = Utils.findRequiredViewAsType(source, R.id.search_result_rcy, "field 'search_result_rcy'", RecyclerView.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
    // none_rl must be a RelativeLayout in the layout, or the lookup fails.
    target.none_rl = Utils.findRequiredViewAsType(source, R.id.none_rl, "field 'none_rl'", RelativeLayout.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
  }

  @Override
  public void unbind() {
    DoMainSearchActivity target = this.target;
    // target is set to null below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_result_rcy = null;
    target.delete_input = null;
    target.none_rl = null;
    target.act_communitycate_edt_content = null;
  }
}
