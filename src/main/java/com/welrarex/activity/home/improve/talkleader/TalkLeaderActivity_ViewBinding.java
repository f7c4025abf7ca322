/*
 * Connects TalkLeaderActivity's @BindView fields and its @OnClick handler to views in the layout,
 * following ButterKnife's Unbinder contract. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor looks up each required view by id and fails
 * with the given field description if the view is missing or of the wrong type. unbind clears the
 * fields and the click listener, and it can run only once.
 */
package com.welrarex.activity.home.improve.talkleader;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.FlowRadioGroup;
import com.welrarex.view.TextSumEditText;

public class TalkLeaderActivity_ViewBinding implements Unbinder {
  private TalkLeaderActivity target;

  /**
   * Kept so that unbind can remove the submit view's click listener.
   */
  private View view7f080819;

  public TalkLeaderActivity_ViewBinding(TalkLeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkLeaderActivity_ViewBinding(final TalkLeaderActivity target, View source) {
    this.target = target;

    View view;
    target.leaderProblemEdit = Utils.findRequiredViewAsType(source, R.id.leader_problem_edit, "field 'leaderProblemEdit'", TextSumEditText.class);
    target.leaderFlow = Utils.findRequiredViewAsType(source, R.id.leader_flow, "field 'leaderFlow'", FlowRadioGroup.class);
    target.leaderPhoneEdit = Utils.findRequiredViewAsType(source, R.id.leader_phone_edit, "field 'leaderPhoneEdit'", EditText.class);
    // One view backs both the leaderCommitTv field and the onViewClicked handler, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.leader_commit_tv, "field 'leaderCommitTv' and method 'onViewClicked'");
    target.leaderCommitTv = Utils.castView(view, R.id.leader_commit_tv, "field 'leaderCommitTv'", TextView.class);
    view7f080819 = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TalkLeaderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderProblemEdit = null;
    target.leaderFlow = null;
    target.leaderPhoneEdit = null;
    target.leaderCommitTv = null;

    view7f080819.setOnClickListener(null);
    view7f080819 = null;
  }
}
