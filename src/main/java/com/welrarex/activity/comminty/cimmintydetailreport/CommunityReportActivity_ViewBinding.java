/*
 * Connects CommunityReportActivity's annotated fields to views found in a source view tree, and
 * routes submit taps to onViewClicked. The constructor must run before the activity uses those
 * fields. unbind undoes every assignment and may run only once.
 */
package com.welrarex.activity.comminty.cimmintydetailreport;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommunityReportActivity_ViewBinding implements Unbinder {
  private CommunityReportActivity target;

  private View reportCommitClickView;

  public CommunityReportActivity_ViewBinding(CommunityReportActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityReportActivity_ViewBinding(final CommunityReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.reportAdRb = Utils.findRequiredViewAsType(source, R.id.report_ad_rb, "field 'reportAdRb'", RadioButton.class);
    target.reportEroticismR = Utils.findRequiredViewAsType(source, R.id.report_eroticism_rb, "field 'reportEroticismR'", RadioButton.class);
    target.reportDeceivePraiseRb = Utils.findRequiredViewAsType(source, R.id.report_deceive_praise_rb, "field 'reportDeceivePraiseRb'", RadioButton.class);
    target.reportShowAgainRb = Utils.findRequiredViewAsType(source, R.id.report_show_again_rb, "field 'reportShowAgainRb'", RadioButton.class);
    target.reportCopyRb = Utils.findRequiredViewAsType(source, R.id.report_copy_rb, "field 'reportCopyRb'", RadioButton.class);
    target.reportOtherRb = Utils.findRequiredViewAsType(source, R.id.report_other_rb, "field 'reportOtherRb'", RadioButton.class);
    target.leaderFlow = Utils.findRequiredViewAsType(source, R.id.leader_flow, "field 'leaderFlow'", RadioGroup.class);
    target.reportContentEdit = Utils.findRequiredViewAsType(source, R.id.report_content_edit, "field 'reportContentEdit'", EditText.class);
    View view;
    // The submit view is also kept in reportCommitClickView so that unbind can still remove its
    // listener after the target field is cleared.
    view = Utils.findRequiredView(source, R.id.report_commit_click_tv, "field 'reportCommitClickTv' and method 'onViewClicked'");
    target.reportCommitClickTv = Utils.castView(view, R.id.report_commit_click_tv, "field 'reportCommitClickTv'", TextView.class);
    reportCommitClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap submits one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityReportActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportAdRb = null;
    target.reportEroticismR = null;
    target.reportDeceivePraiseRb = null;
    target.reportShowAgainRb = null;
    target.reportCopyRb = null;
    target.reportOtherRb = null;
    target.leaderFlow = null;
    target.reportContentEdit = null;
    target.reportCommitClickTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    reportCommitClickView.setOnClickListener(null);
    reportCommitClickView = null;
  }
}
