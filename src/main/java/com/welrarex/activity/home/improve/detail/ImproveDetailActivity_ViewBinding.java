/*
 * Connects ImproveDetailActivity's three text-view fields to views found by id, either in the
 * activity's decor view or in a given root view, and clears them again on unbind.
 */
package com.welrarex.activity.home.improve.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ImproveDetailActivity_ViewBinding implements Unbinder {
  private ImproveDetailActivity target;

  public ImproveDetailActivity_ViewBinding(ImproveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImproveDetailActivity_ViewBinding(ImproveDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the view tree or the view is not a
    // TextView.
    target.detailImproveCommitteeNameTv = Utils.findRequiredViewAsType(source, R.id.detail_improve_committee_name_tv, "field 'detailImproveCommitteeNameTv'", TextView.class);
    target.detailImproveComplainTv = Utils.findRequiredViewAsType(source, R.id.detail_improve_complain_tv, "field 'detailImproveComplainTv'", TextView.class);
    target.detailImproveSuggestTv = Utils.findRequiredViewAsType(source, R.id.detail_improve_suggest_tv, "field 'detailImproveSuggestTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImproveDetailActivity target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailImproveCommitteeNameTv = null;
    target.detailImproveComplainTv = null;
    target.detailImproveSuggestTv = null;
  }
}
