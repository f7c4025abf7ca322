/*
 * Binds six form views of SmallImproveActivity into its fields and nulls them again on unbind.
 */
package com.welrarex.activity.home.improve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.welrarex.view.TextSumEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SmallImproveActivity_ViewBinding implements Unbinder {
  private SmallImproveActivity target;

  public SmallImproveActivity_ViewBinding(SmallImproveActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SmallImproveActivity_ViewBinding(final SmallImproveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view has a different class.
    target.improveSelectCommittee = Utils.findRequiredViewAsType(source, R.id.improve_select_committee, "field 'improveSelectCommittee'", TextView.class);
    target.improveProblemEdit = Utils.findRequiredViewAsType(source, R.id.improve_problem_edit, "field 'improveProblemEdit'", TextSumEditText.class);
    target.improveSuggestEdit = Utils.findRequiredViewAsType(source, R.id.improve_suggest_edit, "field 'improveSuggestEdit'", TextSumEditText.class);
    target.improveLeaderTv = Utils.findRequiredViewAsType(source, R.id.improve_leader_tv, "field 'improveLeaderTv'", TextView.class);
    target.improveAnonymityCheck = Utils.findRequiredViewAsType(source, R.id.improve_anonymity_check, "field 'improveAnonymityCheck'", CheckBox.class);
    target.improveCommitTv = Utils.findRequiredViewAsType(source, R.id.improve_commit_tv, "field 'improveCommitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallImproveActivity target = this.target;
    // target is nulled below on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not used after
    // unbind.
    target.improveSelectCommittee = null;
    target.improveProblemEdit = null;
    target.improveSuggestEdit = null;
    target.improveLeaderTv = null;
    target.improveAnonymityCheck = null;
    target.improveCommitTv = null;
  }
}
