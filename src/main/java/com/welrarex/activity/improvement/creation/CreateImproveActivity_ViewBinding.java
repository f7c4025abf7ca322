/*
 * Finds eight views of CreateImproveActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor searches any root the caller supplies. Each
 * instance can be unbound only once.
 */
package com.welrarex.activity.improvement.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CreateImproveActivity_ViewBinding implements Unbinder {
  private CreateImproveActivity target;

  public CreateImproveActivity_ViewBinding(CreateImproveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public CreateImproveActivity_ViewBinding(CreateImproveActivity target, View source) {
    // Kept so that unbind can tell whether it has already run.
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tv_idea, "field 'tvIdea'", TextView.class);
    target.tvCommittee = Utils.findRequiredViewAsType(source, R.id.tv_committee, "field 'tvCommittee'", TextView.class);
    target.ivDottedLeft = Utils.findRequiredViewAsType(source, R.id.iv_dotted_left, "field 'ivDottedLeft'", ImageView.class);
    target.ivDottedRight = Utils.findRequiredViewAsType(source, R.id.iv_dotted_right, "field 'ivDottedRight'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.activityCreateImproveImgSugges = Utils.findRequiredViewAsType(source, R.id.activity_create_improve_img_sugges, "field 'activityCreateImproveImgSugges'", ImageView.class);
    target.activityCreateImproveImgComplaint = Utils.findRequiredViewAsType(source, R.id.activity_create_improve_img_complaint, "field 'activityCreateImproveImgComplaint'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateImproveActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvIdea = null;
    target.tvCommittee = null;
    target.ivDottedLeft = null;
    target.ivDottedRight = null;
    target.rlRoot = null;
    target.activityCreateImproveImgSugges = null;
    target.activityCreateImproveImgComplaint = null;
  }
}
