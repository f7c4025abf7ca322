/*
 * Binds the views of the appraisal-details layout into the fields of an AppraisalDetailsActivity,
 * and later clears them. Both constructors end in the two-argument one, which looks up each view
 * by resource id under a root view and casts it to the field's declared type. unbind then sets all
 * those fields back to null and drops the held activity. Binding must happen after the activity's
 * layout is in place, and unbind may run only once per binding object.
 */
package com.welrarex.activity.improvement.appraisaldetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.MyGridView;

/**
 * Implements butterknife's Unbinder, so the caller can keep the returned object and call unbind
 * when the activity's views should be released.
 */
public class AppraisalDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared,
     * which the check in unbind relies on.
     */
    private AppraisalDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must be present in the
     * activity's current window hierarchy; binding before the content view is set would make the
     * required lookups fail.
     */
    public AppraisalDetailsActivity_ViewBinding(AppraisalDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view can be any root that contains all the listed ids, since lookups search only
     * its subtree.
     */
    public AppraisalDetailsActivity_ViewBinding(AppraisalDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: with butterknife's Utils, a missing id or a view of another
        // class stops binding with an IllegalStateException that includes the quoted field
        // description, so the layout and these types must change together. The avatar is cast to
        // the app's CircleImageView, not a plain ImageView.
        target.activityImproveAppraisalDetailsImgAvatar = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_img_avatar, "field 'activityImproveAppraisalDetailsImgAvatar'", CircleImageView.class);
        target.activityImproveAppraisalDetailsCv = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_cv, "field 'activityImproveAppraisalDetailsCv'", RelativeLayout.class);
        target.activityImproveAppraisalTvDetailImptime = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_detail_imptime, "field 'activityImproveAppraisalTvDetailImptime'", TextView.class);
        target.activityImproveAppraisalDetailsRelTime = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_time, "field 'activityImproveAppraisalDetailsRelTime'", RelativeLayout.class);
        target.activityImproveAppraisalDetailsTvCommittee = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_committee, "field 'activityImproveAppraisalDetailsTvCommittee'", TextView.class);
        target.activityImproveAppraisalDetailsRelCommittee = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_committee, "field 'activityImproveAppraisalDetailsRelCommittee'", RelativeLayout.class);
        // The next four lines bind one block: a title text, a content text, a MyGridView and their
        // RelativeLayout container. The grid is the app's own class, so a plain GridView in the
        // layout would fail the cast.
        target.activityImproveAppraisalDetailsTvQuestionfeedback = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_questionfeedback, "field 'activityImproveAppraisalDetailsTvQuestionfeedback'", TextView.class);
        target.activiyImproveAppraisalDetailsTvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.activiy_improve_appraisal_details_tv_feedback_content, "field 'activiyImproveAppraisalDetailsTvFeedbackContent'", TextView.class);
        target.activiyImproveAppraisalDetailsGvFeedback = Utils.findRequiredViewAsType(source, R.id.activiy_improve_appraisal_details_gv_feedback, "field 'activiyImproveAppraisalDetailsGvFeedback'", MyGridView.class);
        target.activityImproveAppraisalDetailsRelQuestionfeedback = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_questionfeedback, "field 'activityImproveAppraisalDetailsRelQuestionfeedback'", RelativeLayout.class);
        // Same pattern for the impsug block: title, content, MyGridView and container.
        target.activityImproveAppraisalDetailsTvImpsug = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_impsug, "field 'activityImproveAppraisalDetailsTvImpsug'", TextView.class);
        target.activityImproveAppraisalDetailsTvImpsugContent = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_impsug_content, "field 'activityImproveAppraisalDetailsTvImpsugContent'", TextView.class);
        target.activiyImproveAppraisalDetailsGvImpsug = Utils.findRequiredViewAsType(source, R.id.activiy_improve_appraisal_details_gv_impsug, "field 'activiyImproveAppraisalDetailsGvImpsug'", MyGridView.class);
        target.activityImproveAppraisalDetailsRelImpsug = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_impsug, "field 'activityImproveAppraisalDetailsRelImpsug'", RelativeLayout.class);
        // State is shown through an ImageView inside its own RelativeLayout, not as text.
        target.activityImproveAppraisalDetailsImgState = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_img_state, "field 'activityImproveAppraisalDetailsImgState'", ImageView.class);
        target.activityImproveAppraisalDetailsRelState = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_state, "field 'activityImproveAppraisalDetailsRelState'", RelativeLayout.class);
        target.activityImproveAppraisalDetailsTvScorevalue = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_scorevalue, "field 'activityImproveAppraisalDetailsTvScorevalue'", TextView.class);
        target.activityImproveAppraisalDetailsRelScore = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_score, "field 'activityImproveAppraisalDetailsRelScore'", RelativeLayout.class);
        // These yes and no texts are separate from the yes and no images and LinearLayouts bound
        // further down, and all six ids must exist in the layout.
        target.activityImproveAppraisalDetailsTvNo = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_no, "field 'activityImproveAppraisalDetailsTvNo'", TextView.class);
        target.activityImproveAppraisalDetailsTvYes = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_yes, "field 'activityImproveAppraisalDetailsTvYes'", TextView.class);
        target.activityImproveAppraisalDetailsTvName = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_name, "field 'activityImproveAppraisalDetailsTvName'", TextView.class);
        target.activityImproveAppraisalDetailsTvAverage = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_average, "field 'activityImproveAppraisalDetailsTvAverage'", TextView.class);
        // The only CheckBox bound here; only the reference is stored, and its checked state is not
        // read.
        target.activityImproveAppraisalCb = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_cb, "field 'activityImproveAppraisalCb'", CheckBox.class);
        target.activityImproveAppraisalDetailsTvDate = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_date, "field 'activityImproveAppraisalDetailsTvDate'", TextView.class);
        target.activityImproveAppraisalDetailsRelDate = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_rel_date, "field 'activityImproveAppraisalDetailsRelDate'", RelativeLayout.class);
        // Yes and no each get an ImageView and a LinearLayout; these containers are LinearLayouts,
        // unlike most containers above, which are RelativeLayouts.
        target.activityImproveAppraisalDetailsImgNo = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_img_no, "field 'activityImproveAppraisalDetailsImgNo'", ImageView.class);
        target.activityImproveAppraisalDetailsImgYes = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_img_yes, "field 'activityImproveAppraisalDetailsImgYes'", ImageView.class);
        target.activityImproveAppraisalDetailsLayoutNo = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_layout_no, "field 'activityImproveAppraisalDetailsLayoutNo'", LinearLayout.class);
        target.activityImproveAppraisalDetailsLayoutYes = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_layout_yes, "field 'activityImproveAppraisalDetailsLayoutYes'", LinearLayout.class);
        // Vote and pass counts are plain TextViews; binding stores references and sets no text.
        target.activityImproveAppraisalDetailsTvVoteNumber = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_vote_number, "field 'activityImproveAppraisalDetailsTvVoteNumber'", TextView.class);
        target.activityImproveAppraisalDetailsTvPassNumber = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_tv_pass_number, "field 'activityImproveAppraisalDetailsTvPassNumber'", TextView.class);
        target.activityImproveAppraisalDetailsLayout = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_details_layout, "field 'activityImproveAppraisalDetailsLayout'", LinearLayout.class);
        // Last binding; a new view field in the activity needs a matching line here and a matching
        // null assignment in unbind.
        target.activityImproveAppraisalTvDetailImproveType = Utils.findRequiredViewAsType(source, R.id.activity_improve_appraisal_tv_detail_improve_type, "field 'activityImproveAppraisalTvDetailImproveType'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local before clearing it, so the assignments below still reach
        // the activity after this.target is null.
        AppraisalDetailsActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding itself stops referencing the activity.
        this.target = null;

        // Each view field set in the constructor is nulled here in the same order, so the view
        // hierarchy can be released while the activity object lives on; activity code that touches
        // these fields after unbind sees null.
        target.activityImproveAppraisalDetailsImgAvatar = null;
        target.activityImproveAppraisalDetailsCv = null;
        target.activityImproveAppraisalTvDetailImptime = null;
        target.activityImproveAppraisalDetailsRelTime = null;
        target.activityImproveAppraisalDetailsTvCommittee = null;
        target.activityImproveAppraisalDetailsRelCommittee = null;
        target.activityImproveAppraisalDetailsTvQuestionfeedback = null;
        target.activiyImproveAppraisalDetailsTvFeedbackContent = null;
        target.activiyImproveAppraisalDetailsGvFeedback = null;
        target.activityImproveAppraisalDetailsRelQuestionfeedback = null;
        target.activityImproveAppraisalDetailsTvImpsug = null;
        target.activityImproveAppraisalDetailsTvImpsugContent = null;
        target.activiyImproveAppraisalDetailsGvImpsug = null;
        target.activityImproveAppraisalDetailsRelImpsug = null;
        target.activityImproveAppraisalDetailsImgState = null;
        target.activityImproveAppraisalDetailsRelState = null;
        target.activityImproveAppraisalDetailsTvScorevalue = null;
        target.activityImproveAppraisalDetailsRelScore = null;
        target.activityImproveAppraisalDetailsTvNo = null;
        target.activityImproveAppraisalDetailsTvYes = null;
        target.activityImproveAppraisalDetailsTvName = null;
        target.activityImproveAppraisalDetailsTvAverage = null;
        target.activityImproveAppraisalCb = null;
        target.activityImproveAppraisalDetailsTvDate = null;
        target.activityImproveAppraisalDetailsRelDate = null;
        target.activityImproveAppraisalDetailsImgNo = null;
        target.activityImproveAppraisalDetailsImgYes = null;
        target.activityImproveAppraisalDetailsLayoutNo = null;
        target.activityImproveAppraisalDetailsLayoutYes = null;
        target.activityImproveAppraisalDetailsTvVoteNumber = null;
        target.activityImproveAppraisalDetailsTvPassNumber = null;
        target.activityImproveAppraisalDetailsLayout = null;
        target.activityImproveAppraisalTvDetailImproveType = null;
    }
}
