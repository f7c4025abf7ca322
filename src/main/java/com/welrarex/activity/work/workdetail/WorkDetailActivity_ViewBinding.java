/*
 * Binds the detail screen's view fields by id. The constructor looks up each required view in the
 * given root, by default the window's decor view, and assigns it to the activity. unbind clears
 * them all and can run once.
 */
package com.welrarex.activity.work.workdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private WorkDetailActivity target;

  /**
   * Binds against the whole window, so the activity's content must already be set.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.detail_imptime = Utils.findRequiredViewAsType(source, R.id.detail_imptime, "field 'detail_imptime'", TextView.class);
    target.imp_committee = Utils.findRequiredViewAsType(source, R.id.imp_committee, "field 'imp_committee'", TextView.class);
    target.workNumber = Utils.findRequiredViewAsType(source, R.id.workNumber, "field 'workNumber'", TextView.class);
    target.telContact = Utils.findRequiredViewAsType(source, R.id.telContact, "field 'telContact'", TextView.class);
    target.caName = Utils.findRequiredViewAsType(source, R.id.caName, "field 'caName'", TextView.class);
    target.titleQuestionText = Utils.findRequiredViewAsType(source, R.id.titleQuestionText, "field 'titleQuestionText'", TextView.class);
    target.imp_feedbackdetail = Utils.findRequiredViewAsType(source, R.id.imp_feedbackdetail, "field 'imp_feedbackdetail'", TextView.class);
    target.bottomSubmit = Utils.findRequiredViewAsType(source, R.id.bottomSubmit, "field 'bottomSubmit'", RelativeLayout.class);
    target.imgfeedbackdetail1 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail1, "field 'imgfeedbackdetail1'", ImageView.class);
    target.imgfeedbackdetail2 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail2, "field 'imgfeedbackdetail2'", ImageView.class);
    target.imgfeedbackdetail3 = Utils.findRequiredViewAsType(source, R.id.imgfeedbackdetail3, "field 'imgfeedbackdetail3'", ImageView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", RelativeLayout.class);
    target.imp_feedbackdetail1 = Utils.findRequiredViewAsType(source, R.id.imp_feedbackdetail1, "field 'imp_feedbackdetail1'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is set back to null so the activity no longer holds the views.
    target.submit = null;
    target.itemImg = null;
    target.name = null;
    target.tel = null;
    target.state = null;
    target.detail_imptime = null;
    target.imp_committee = null;
    target.workNumber = null;
    target.telContact = null;
    target.caName = null;
    target.titleQuestionText = null;
    target.imp_feedbackdetail = null;
    target.bottomSubmit = null;
    target.imgfeedbackdetail1 = null;
    target.imgfeedbackdetail2 = null;
    target.imgfeedbackdetail3 = null;
    target.note = null;
    target.imp_feedbackdetail1 = null;
  }
}
