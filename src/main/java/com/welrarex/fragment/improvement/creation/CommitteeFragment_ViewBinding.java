/*
 * Binds CommitteeFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each view by id in the source view and writes it into the
 * fragment's package-private fields. unbind() clears the same fields and can run only once.
 */
package com.welrarex.fragment.improvement.creation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class CommitteeFragment_ViewBinding implements Unbinder {
  private CommitteeFragment target;

  /**
   * source is the root of the inflated layout, and every id below must exist inside it.
   */
  public CommitteeFragment_ViewBinding(CommitteeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvQuestionStr = Utils.findRequiredViewAsType(source, R.id.tv_question_str, "field 'tvQuestionStr'", TextView.class);
    target.rlvQuestionPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_question_photo, "field 'rlvQuestionPhoto'", RecyclerView.class);
    target.tvIdeaStr = Utils.findRequiredViewAsType(source, R.id.tv_idea_str, "field 'tvIdeaStr'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.rlvIdeaPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_idea_photo, "field 'rlvIdeaPhoto'", RecyclerView.class);
    target.improveAllowTranscriptCheck = Utils.findRequiredViewAsType(source, R.id.improve_allow_transcript_check, "field 'improveAllowTranscriptCheck'", CheckBox.class);
    target.flSelectCommittee = Utils.findRequiredViewAsType(source, R.id.fl_select_committee, "field 'flSelectCommittee'", FrameLayout.class);
    target.tvUserSelectCommitteeName = Utils.findRequiredViewAsType(source, R.id.tv_user_select_committee_name, "field 'tvUserSelectCommitteeName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitteeFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views once they are destroyed.
    target.tvQuestionStr = null;
    target.rlvQuestionPhoto = null;
    target.tvIdeaStr = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.rlvIdeaPhoto = null;
    target.improveAllowTranscriptCheck = null;
    target.flSelectCommittee = null;
    target.tvUserSelectCommitteeName = null;
  }
}
