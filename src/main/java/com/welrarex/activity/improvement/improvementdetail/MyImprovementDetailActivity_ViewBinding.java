/*
 * Binds the views of the improvement-detail screen into fields of MyImprovementDetailActivity, and
 * later clears them. One constructor uses the activity window's decor view as the root. The other
 * accepts any root view. Both look up each field by its resource id through ButterKnife's Utils,
 * which throws when an id is missing or the view has another type. unbind may run only once after
 * binding: it drops the activity reference first and then nulls every field, so the activity keeps
 * no references to views of a finished layout.
 */
package com.welrarex.activity.improvement.improvementdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;

public class MyImprovementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. It is null afterwards, which is how a second unbind is detected.
   */
  private MyImprovementDetailActivity target;

  /**
   * Binds against the whole window, so it has to run after the activity has set its content view;
   * otherwise the lookups below find no views and throw.
   */
  public MyImprovementDetailActivity_ViewBinding(MyImprovementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the view is absent under source or has the wrong class, so every id
   * listed here must exist in the layout. The quoted field name only labels the error message.
   */
  public MyImprovementDetailActivity_ViewBinding(MyImprovementDetailActivity target, View source) {
    this.target = target;

    target.imgpresenter = Utils.findRequiredViewAsType(source, R.id.imgpresenter, "field 'imgpresenter'", ImageView.class);
    // itemImg must be the app's CircleImageView in the layout, not a plain ImageView, or the type
    // check fails.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.scorevalue = Utils.findRequiredViewAsType(source, R.id.scorevalue, "field 'scorevalue'", TextView.class);
    target.detail_imptime = Utils.findRequiredViewAsType(source, R.id.detail_imptime, "field 'detail_imptime'", TextView.class);
    target.imp_committee = Utils.findRequiredViewAsType(source, R.id.imp_committee, "field 'imp_committee'", TextView.class);
    target.imp_feedbackdetail = Utils.findRequiredViewAsType(source, R.id.imp_feedbackdetail, "field 'imp_feedbackdetail'", TextView.class);
    target.imp_opiniondetail = Utils.findRequiredViewAsType(source, R.id.imp_opiniondetail, "field 'imp_opiniondetail'", TextView.class);
    target.stateimg = Utils.findRequiredViewAsType(source, R.id.stateimg, "field 'stateimg'", ImageView.class);
    target.scoredetail = Utils.findRequiredViewAsType(source, R.id.scoredetail, "field 'scoredetail'", ImageView.class);
    target.executordetail = Utils.findRequiredViewAsType(source, R.id.executordetail, "field 'executordetail'", ImageView.class);
    // isshowrealname is bound as a CheckBox, so the layout element must be a CheckBox or one of
    // its subclasses.
    target.isshowrealname = Utils.findRequiredViewAsType(source, R.id.isshowrealname, "field 'isshowrealname'", CheckBox.class);
    target.realnamedis = Utils.findRequiredViewAsType(source, R.id.realnamedis, "field 'realnamedis'", TextView.class);
    target.impscore = Utils.findRequiredViewAsType(source, R.id.impscore, "field 'impscore'", RelativeLayout.class);
    target.bottomSubmit = Utils.findRequiredViewAsType(source, R.id.bottomSubmit, "field 'bottomSubmit'", RelativeLayout.class);
    target.reviewvalue = Utils.findRequiredViewAsType(source, R.id.reviewvalue, "field 'reviewvalue'", TextView.class);
    target.executorvalue = Utils.findRequiredViewAsType(source, R.id.executorvalue, "field 'executorvalue'", TextView.class);
    // imp_reviewdetail is the only EditText bound here; every other text field is a read-only
    // TextView.
    target.imp_reviewdetail = Utils.findRequiredViewAsType(source, R.id.imp_reviewdetail, "field 'imp_reviewdetail'", EditText.class);
    target.impreviewtime = Utils.findRequiredViewAsType(source, R.id.impreviewtime, "field 'impreviewtime'", RelativeLayout.class);
    target.impexecutor = Utils.findRequiredViewAsType(source, R.id.impexecutor, "field 'impexecutor'", RelativeLayout.class);
    target.impsuginput = Utils.findRequiredViewAsType(source, R.id.impsuginput, "field 'impsuginput'", RelativeLayout.class);
    // Six feedback image slots, and below them six opinion image slots, are bound as separate
    // fields. Adding a seventh slot needs a new id, a new field, a line here and a matching
    // null-out in unbind.
    target.imgfeedbackdetail1 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail1, "field 'imgfeedbackdetail1'", ImageView.class);
    target.imgfeedbackdetail2 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail2, "field 'imgfeedbackdetail2'", ImageView.class);
    target.imgfeedbackdetail3 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail3, "field 'imgfeedbackdetail3'", ImageView.class);
    target.imgfeedbackdetail4 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail4, "field 'imgfeedbackdetail4'", ImageView.class);
    target.imgfeedbackdetail5 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail5, "field 'imgfeedbackdetail5'", ImageView.class);
    target.imgfeedbackdetail6 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail6, "field 'imgfeedbackdetail6'", ImageView.class);
    target.imgopiniondetail1 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail1, "field 'imgopiniondetail1'", ImageView.class);
    target.imgopiniondetail2 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail2, "field 'imgopiniondetail2'", ImageView.class);
    target.imgopiniondetail3 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail3, "field 'imgopiniondetail3'", ImageView.class);
    target.imgopiniondetail4 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail4, "field 'imgopiniondetail4'", ImageView.class);
    target.imgopiniondetail5 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail5, "field 'imgopiniondetail5'", ImageView.class);
    target.imgopiniondetail6 = Utils.findRequiredViewAsType(source, R.id.imgopiniondetail6, "field 'imgopiniondetail6'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tv_decs = Utils.findRequiredViewAsType(source, R.id.tv_decs, "field 'tv_decs'", TextView.class);
    target.reviewtime = Utils.findRequiredViewAsType(source, R.id.reviewtime, "field 'reviewtime'", TextView.class);
    target.executortv = Utils.findRequiredViewAsType(source, R.id.executortv, "field 'executortv'", TextView.class);
    target.lssug = Utils.findRequiredViewAsType(source, R.id.lssug, "field 'lssug'", TextView.class);
    target.tvdetailimprovetype = Utils.findRequiredViewAsType(source, R.id.tvdetailimprovetype, "field 'tvdetailimprovetype'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled. A second call
    // therefore hits the null check and throws instead of running again.
    MyImprovementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null here. A field added to one list must
    // also be added to the other, or it keeps its view after unbinding.
    target.imgpresenter = null;
    target.itemImg = null;
    target.name = null;
    target.scorevalue = null;
    target.detail_imptime = null;
    target.imp_committee = null;
    target.imp_feedbackdetail = null;
    target.imp_opiniondetail = null;
    target.stateimg = null;
    target.scoredetail = null;
    target.executordetail = null;
    target.isshowrealname = null;
    target.realnamedis = null;
    target.impscore = null;
    target.bottomSubmit = null;
    target.reviewvalue = null;
    target.executorvalue = null;
    target.imp_reviewdetail = null;
    target.impreviewtime = null;
    target.impexecutor = null;
    target.impsuginput = null;
    target.imgfeedbackdetail1 = null;
    target.imgfeedbackdetail2 = null;
    target.imgfeedbackdetail3 = null;
    target.imgfeedbackdetail4 = null;
    target.imgfeedbackdetail5 = null;
    target.imgfeedbackdetail6 = null;
    target.imgopiniondetail1 = null;
    target.imgopiniondetail2 = null;
    target.imgopiniondetail3 = null;
    target.imgopiniondetail4 = null;
    target.imgopiniondetail5 = null;
    target.imgopiniondetail6 = null;
    target.submit = null;
    target.tv_decs = null;
    target.reviewtime = null;
    target.executortv = null;
    target.lssug = null;
    target.tvdetailimprovetype = null;
  }
}
