/*
 * Binds eleven views of a NewSearchActivity by resource id into its fields, and clears them again
 * in unbind. The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one searches under any given root. unbind may run only once: it drops the stored
 * target first, so a second call throws IllegalStateException.
 */
package com.welrarex.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * Searching from the decor view means every id below must exist somewhere in the activity's
   * window.
   */
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's findRequiredViewAsType fails if the id is absent or
    // the view is not of the given class, so the layout and the field types must match.
    target.resultStaffRcy = Utils.findRequiredViewAsType(source, R.id.resultStaffRcy, "field 'resultStaffRcy'", RecyclerView.class);
    target.resultGroupRcy = Utils.findRequiredViewAsType(source, R.id.resultGroupRcy, "field 'resultGroupRcy'", RecyclerView.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
    target.staffRl = Utils.findRequiredViewAsType(source, R.id.staffRl, "field 'staffRl'", RelativeLayout.class);
    target.groupRl = Utils.findRequiredViewAsType(source, R.id.groupRl, "field 'groupRl'", RelativeLayout.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
    target.least_rcy = Utils.findRequiredViewAsType(source, R.id.least_rcy, "field 'least_rcy'", RecyclerView.class);
    target.title_view_l = Utils.findRequiredViewAsType(source, R.id.title_view_l, "field 'title_view_l'", RelativeLayout.class);
    target.more_staff_rl = Utils.findRequiredViewAsType(source, R.id.more_staff_rl, "field 'more_staff_rl'", RelativeLayout.class);
    target.more_group_rl = Utils.findRequiredViewAsType(source, R.id.more_group_rl, "field 'more_group_rl'", RelativeLayout.class);
    target.none_rl = Utils.findRequiredViewAsType(source, R.id.none_rl, "field 'none_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above turns a repeated unbind
    // into an exception rather than a silent second pass.
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.resultStaffRcy = null;
    target.resultGroupRcy = null;
    target.act_communitycate_edt_content = null;
    target.staffRl = null;
    target.groupRl = null;
    target.delete_input = null;
    target.least_rcy = null;
    target.title_view_l = null;
    target.more_staff_rl = null;
    target.more_group_rl = null;
    target.none_rl = null;
  }
}
