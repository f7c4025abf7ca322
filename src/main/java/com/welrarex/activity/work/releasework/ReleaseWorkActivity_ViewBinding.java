/*
 * Fills the ten @BindView fields of ReleaseWorkActivity by looking up each id in a source view and
 * checking its type, and clears them again in unbind. The one-argument constructor uses the
 * activity's window decor view as the source, so any view in the activity's layout can be found.
 * Each lookup passes a field description that ButterKnife uses in its error when a view is missing
 * or has another type.
 */
package com.welrarex.activity.work.releasework;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ReleaseWorkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as spent.
   */
  private ReleaseWorkActivity target;

  public ReleaseWorkActivity_ViewBinding(ReleaseWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseWorkActivity_ViewBinding(ReleaseWorkActivity target, View source) {
    this.target = target;

    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.tvUserSelectProductName = Utils.findRequiredViewAsType(source, R.id.tv_user_select_product_name, "field 'tvUserSelectProductName'", TextView.class);
    target.tvIssueTitle = Utils.findRequiredViewAsType(source, R.id.tv_issue_title, "field 'tvIssueTitle'", TextView.class);
    target.tvNeedsTitle = Utils.findRequiredViewAsType(source, R.id.tv_needs_title, "field 'tvNeedsTitle'", TextView.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etUserNeeds = Utils.findRequiredViewAsType(source, R.id.et_user_needs, "field 'etUserNeeds'", EditText.class);
    target.etUserIssue = Utils.findRequiredViewAsType(source, R.id.et_user_issue, "field 'etUserIssue'", EditText.class);
    target.rgLevelGroup = Utils.findRequiredViewAsType(source, R.id.rg_level_group, "field 'rgLevelGroup'", RadioGroup.class);
    target.rlvSelectImg = Utils.findRequiredViewAsType(source, R.id.rlv_select_img, "field 'rlvSelectImg'", RecyclerView.class);
    target.flSelectProduct = Utils.findRequiredViewAsType(source, R.id.fl_select_product, "field 'flSelectProduct'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseWorkActivity target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even if the activity object lives
    // on.
    target.rgGroup = null;
    target.tvUserSelectProductName = null;
    target.tvIssueTitle = null;
    target.tvNeedsTitle = null;
    target.etUserPhone = null;
    target.etUserNeeds = null;
    target.etUserIssue = null;
    target.rgLevelGroup = null;
    target.rlvSelectImg = null;
    target.flSelectProduct = null;
  }
}
