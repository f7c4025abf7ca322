/*
 * Shows one improvement item's details and lets the user accept or reject it. startActivity passes
 * the item id as an intent extra; initData reads it, builds AppraisalDetailsPresenter with this
 * view, calls start and then queryImproveDetails, and the presenter answers through
 * showImproveDetalsModel. The yes and no buttons choose one of two presenter requests by the
 * user's impRole, and each turns on the loading indicator first, which showErrorMessage or
 * showImproveRevicwRes turns off. On success the activity posts "refresh" on RxBus so a subscribed
 * list screen reloads, then finishes.
 */
package com.welrarex.activity.improvement.appraisaldetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.examinebigimage.ExamineBigImageActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.improvement.ImageDetailsAdapter;
import com.welrarex.model.improvement.GoImageModel;
import com.welrarex.model.improvement.ImproveDetailsModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.TextStyleUtils;
import com.welrarex.view.CircleImageView;
import com.welrarex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AppraisalDetailsActivity extends BaseActivity implements AppraisalDetailsConstract.View {

    @BindView(R.id.activity_improve_appraisal_details_rel_committee)
    RelativeLayout activityImproveAppraisalDetailsRelCommittee;
    @BindView(R.id.activity_improve_appraisal_details_rel_state)
    RelativeLayout activityImproveAppraisalDetailsRelState;
    @BindView(R.id.activity_improve_appraisal_details_img_state)
    ImageView activityImproveAppraisalDetailsImgState;
    @BindView(R.id.activity_improve_appraisal_details_img_avatar)
    CircleImageView activityImproveAppraisalDetailsImgAvatar;
    @BindView(R.id.activity_improve_appraisal_details_tv_name)
    TextView activityImproveAppraisalDetailsTvName;
    @BindView(R.id.activity_improve_appraisal_details_tv_committee)
    TextView activityImproveAppraisalDetailsTvCommittee;
    @BindView(R.id.activity_improve_appraisal_details_tv_impsug)
    TextView activityImproveAppraisalDetailsTvImpsug;
    @BindView(R.id.activity_improve_appraisal_details_tv_questionfeedback)
    TextView activityImproveAppraisalDetailsTvQuestionfeedback;
    @BindView(R.id.activity_improve_appraisal_details_rel_impsug)
    RelativeLayout activityImproveAppraisalDetailsRelImpsug;
    @BindView(R.id.activity_improve_appraisal_details_rel_questionfeedback)
    RelativeLayout activityImproveAppraisalDetailsRelQuestionfeedback;
    @BindView(R.id.activiy_improve_appraisal_details_tv_feedback_content)
    TextView activiyImproveAppraisalDetailsTvFeedbackContent;
    @BindView(R.id.activiy_improve_appraisal_details_gv_feedback)
    MyGridView activiyImproveAppraisalDetailsGvFeedback;
    @BindView(R.id.activity_improve_appraisal_details_tv_impsug_content)
    TextView activityImproveAppraisalDetailsTvImpsugContent;
    @BindView(R.id.activiy_improve_appraisal_details_gv_impsug)
    MyGridView activiyImproveAppraisalDetailsGvImpsug;
    @BindView(R.id.activity_improve_appraisal_details_rel_score)
    RelativeLayout activityImproveAppraisalDetailsRelScore;
    @BindView(R.id.activity_improve_appraisal_details_tv_scorevalue)
    TextView activityImproveAppraisalDetailsTvScorevalue;
    @BindView(R.id.activity_improve_appraisal_details_tv_average)
    TextView activityImproveAppraisalDetailsTvAverage;
    @BindView(R.id.activity_improve_appraisal_details_rel_time)
    RelativeLayout activityImproveAppraisalDetailsRelTime;
    @BindView(R.id.activity_improve_appraisal_tv_detail_improve_type)
    TextView activityImproveAppraisalTvDetailImproveType;
    @BindView(R.id.activity_improve_appraisal_details_rel_date)
    RelativeLayout activityImproveAppraisalDetailsRelDate;
    @BindView(R.id.activity_improve_appraisal_details_tv_date)
    TextView activityImproveAppraisalDetailsTvDate;
    @BindView(R.id.activity_improve_appraisal_tv_detail_imptime)
    TextView activityImproveAppraisalTvDetailImptime;
    @BindView(R.id.activity_improve_appraisal_details_img_no)
    ImageView activityImproveAppraisalDetailsImgNo;
    @BindView(R.id.activity_improve_appraisal_details_tv_no)
    TextView activityImproveAppraisalDetailsTvNo;
    @BindView(R.id.activity_improve_appraisal_details_tv_yes)
    TextView activityImproveAppraisalDetailsTvYes;
    @BindView(R.id.activity_improve_appraisal_cb)
    CheckBox activityImproveAppraisalCb;
    @BindView(R.id.activity_improve_appraisal_details_img_yes)
    ImageView activityImproveAppraisalDetailsImgYes;
    @BindView(R.id.activity_improve_appraisal_details_layout)
    LinearLayout activityImproveAppraisalDetailsLayout;
    @BindView(R.id.activity_improve_appraisal_details_tv_vote_number)
    TextView activityImproveAppraisalDetailsTvVoteNumber;
    @BindView(R.id.activity_improve_appraisal_details_tv_pass_number)
    TextView activityImproveAppraisalDetailsTvPassNumber;
    @BindView(R.id.activity_improve_appraisal_details_cv)
    RelativeLayout activityImproveAppraisalDetailsCv;
    @BindView(R.id.activity_improve_appraisal_details_layout_no)
    LinearLayout activityImproveAppraisalDetailsLayoutNo;
    @BindView(R.id.activity_improve_appraisal_details_layout_yes)
    LinearLayout activityImproveAppraisalDetailsLayoutYes;
    /**
     * Item id from the launching intent; every review request sends it.
     */
    private int id;
    /**
     * Both lists start empty and are replaced wholesale by showImproveDetalsModel; the grid click
     * lambdas read these fields at tap time, so they always use the latest lists.
     */
    private List<GoImageModel> complainImgStrList = new ArrayList<>();
    private List<GoImageModel> suggestImgStrList = new ArrayList<>();
    /**
     * Assigned in initData and also assignable through setPresenter.
     */
    private AppraisalDetailsConstract.Presenter mPresenter;

    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, AppraisalDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("小改进详情");
        showBackBtn();
        // Falls back to 0 when the intent carries no "id" extra.
        id = getIntent().getIntExtra("id", 0);
        mPresenter = new AppraisalDetailsPresenter(this);
        // start runs before the details query; it is queryImproveDetails whose answer fills the
        // screen.
        mPresenter.start();
        mPresenter.queryImproveDetails(id);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_improve_appraisal_details;
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Both layouts route to this activity's onClick, which first calls super.onClick.
        activityImproveAppraisalDetailsLayoutYes.setOnClickListener(this);
        activityImproveAppraisalDetailsLayoutNo.setOnClickListener(this);


        // The lambda's own id parameter shadows the field; only position is used, to open the
        // big-image viewer at the tapped image.
        activiyImproveAppraisalDetailsGvImpsug.setOnItemClickListener((parent, view, position, id) -> ExamineBigImageActivity.startActivity(this, suggestImgStrList, position));
        activiyImproveAppraisalDetailsGvFeedback.setOnItemClickListener((parent, view, position, id) -> ExamineBigImageActivity.startActivity(this, complainImgStrList, position));


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.activity_improve_appraisal_details_layout_no:
                // Loading is switched on before the role check, so it is on for both requests.
                enableLoading(true);
                // For impRole 1, reject calls queryGoImproveReviewApproval(2, id); every other
                // role calls queryImproveReviewRes(2, id, 0). The yes case mirrors this with type
                // 1 and approved 1, so type is 1 for yes and 2 for no in both requests.
                if (1 == UserManager.getInstance().getImpRole()) {
                    mPresenter.queryGoImproveReviewApproval(2, id);

                } else {
                    mPresenter.queryImproveReviewRes(2, id, 0);

                }

                break;
            case R.id.activity_improve_appraisal_details_layout_yes:
                if (1 == UserManager.getInstance().getImpRole()) {
                    enableLoading(true);
                    mPresenter.queryGoImproveReviewApproval(1, id);
                } else {
                    enableLoading(true);
                    mPresenter.queryImproveReviewRes(1, id, 1);
                }


                break;

            default:
                break;
        }
    }

    @Override
    public void setPresenter(AppraisalDetailsConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String displayMessage) {
        // Loading is turned off so a failed request does not leave the screen blocked, then the
        // message is toasted.
        enableLoading(false);
        ToastUtil.showShort(this, displayMessage);
    }

    @Override
    public void showScoreData(String status) {
        enableLoading(true);
        // Sends type 1 with the status parsed as the approved value, so "3" gives approved 3; a
        // status that is not a plain integer makes Integer.parseInt throw NumberFormatException.
        mPresenter.queryImproveReviewRes(1, id, Integer.parseInt(status));

    }

    @Override
    public void showImproveDetalsModel(ImproveDetailsModel improveDetailsModel) {
        // These assignments replace the lists the grid click lambdas read.
        complainImgStrList = improveDetailsModel.getComplainImgStr();
        suggestImgStrList = improveDetailsModel.getSuggestImgStr();

        GlideUtils.loadAvatarImage(improveDetailsModel.getUserInfo().getHeadImg(), this, activityImproveAppraisalDetailsImgAvatar);
        activityImproveAppraisalTvDetailImptime.setText(improveDetailsModel.getCreateTimeStr());
        activityImproveAppraisalDetailsTvCommittee.setText(improveDetailsModel.getCommitteeName());
        activiyImproveAppraisalDetailsTvFeedbackContent.setText(improveDetailsModel.getComplain());
        activityImproveAppraisalDetailsTvImpsugContent.setText(improveDetailsModel.getSuggest());
        // Appends ".0分" to the score as it comes, so a score of 4 shows as "4.0分".
        activityImproveAppraisalDetailsTvScorevalue.setText(improveDetailsModel.getScore() + ".0分");

        // submit type "1" is a suggestion, anything else a complaint
        if ("1".equals(improveDetailsModel.getSubmitType())) {
            activityImproveAppraisalTvDetailImproveType.setText("建议");
        } else {
            activityImproveAppraisalTvDetailImproveType.setText("投诉");

        }

        // A grid is hidden when its image list is empty; otherwise it is shown with a new
        // ImageDetailsAdapter over that list.
        if (ArrayUtils.isEmpty(improveDetailsModel.getSuggestImgStr())) {
            activiyImproveAppraisalDetailsGvImpsug.setVisibility(View.GONE);

        } else {
            activiyImproveAppraisalDetailsGvImpsug.setVisibility(View.VISIBLE);

            activiyImproveAppraisalDetailsGvImpsug.setAdapter(new ImageDetailsAdapter(this, improveDetailsModel.getSuggestImgStr()));

        }
        if (ArrayUtils.isEmpty(improveDetailsModel.getComplainImgStr())) {
            activiyImproveAppraisalDetailsGvFeedback.setVisibility(View.GONE);

        } else {
            activiyImproveAppraisalDetailsGvFeedback.setVisibility(View.VISIBLE);
            activiyImproveAppraisalDetailsGvFeedback.setAdapter(new ImageDetailsAdapter(this, improveDetailsModel.getComplainImgStr()));
        }


        // An anonymity flag of 1 shows "匿名" instead of the submitter's nickname.
        activityImproveAppraisalDetailsTvName.setText(improveDetailsModel.getIsAnonymity() == 1 ? "匿名" : improveDetailsModel.getUserInfo().getNickname());
        // impRole 1 sees the vote tally and the pass and reject labels; every other role has the
        // tally hidden and sees the accept and not-accept labels.
        if (1 == UserManager.getInstance().getImpRole()) {
            activityImproveAppraisalDetailsLayout.setVisibility(View.VISIBLE);
            // The total is rejectCount plus passCount, so 2 rejects and 5 passes give "共:7人";
            // handleHintText is given the range from index 1 to the string's length.
            String expression = "共:" + (improveDetailsModel.getRejectCount() + improveDetailsModel.getPassCount()) + "人";
            activityImproveAppraisalDetailsTvAverage.setText(TextStyleUtils.handleHintText(expression, 13, "#009196", 1, expression.length(), 14, "#342e2e"));
            activityImproveAppraisalDetailsImgYes.setImageResource(R.drawable.img_improve_pass);
            activityImproveAppraisalDetailsImgNo.setImageResource(R.drawable.img_improve_vote);
            // The range 0 to 3 spans exactly the three-character prefix "否决:", and likewise "通过:"
            // on the next line.
            activityImproveAppraisalDetailsTvVoteNumber.setText(TextStyleUtils.handleHintText("否决:" + improveDetailsModel.getRejectCount() + "人", 13, "#342e2e", 0, 3, 13, "#ff4a4a"));
            activityImproveAppraisalDetailsTvPassNumber.setText(TextStyleUtils.handleHintText("通过:" + improveDetailsModel.getPassCount() + "人", 13, "#342e2e", 0, 3, 13, "#009e96"));
            activityImproveAppraisalDetailsTvNo.setText("否决");
            activityImproveAppraisalDetailsTvYes.setText("通过");
        } else {
            activityImproveAppraisalDetailsLayout.setVisibility(View.GONE);
            activityImproveAppraisalDetailsTvNo.setText("不认可");
            activityImproveAppraisalDetailsTvYes.setText("认可");
        }

    }

    @Override
    public void showImproveRevicwRes() {
        enableLoading(false);
        // Posted before finish so the "refresh" subscriber registered in AppraisalPresneter.start
        // can reload its list.
        RxBus.get().post("refresh");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy runs after the activity's own teardown, which for
        // AppraisalPresneter is where the RxBus subscription is removed.
        mPresenter.onDestroy();
    }
}
