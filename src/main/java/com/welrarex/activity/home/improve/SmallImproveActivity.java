/*
 * Screen for filing a small improvement: on open it asks its presenter for the committee list,
 * lets the user pick a committee from a wheel popup, takes a problem text, a suggestion text and
 * an anonymity choice, and submits them through the presenter. The presenter is created in
 * initData and registers itself back through setPresenter, so it must exist before any click or
 * teardown reaches it. A successful upload shows a thank-you toast and closes the screen, while
 * errors are only toasted.
 */
package com.welrarex.activity.home.improve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.home.improve.talkleader.TalkLeaderActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.CommitteeModel;
import com.welrarex.view.TextSumEditText;
import com.welrarex.view.pop.CommitteeWheelPop;

import java.util.Locale;

public class SmallImproveActivity extends BaseActivity implements SmallImproveContract.View {


    @BindView(R.id.improve_select_committee)
    TextView improveSelectCommittee;
    @BindView(R.id.improve_problem_edit)
    TextSumEditText improveProblemEdit;
    @BindView(R.id.improve_suggest_edit)
    TextSumEditText improveSuggestEdit;
    @BindView(R.id.improve_leader_tv)
    TextView improveLeaderTv;
    @BindView(R.id.improve_anonymity_check)
    CheckBox improveAnonymityCheck;
    @BindView(R.id.improve_commit_tv)
    TextView improveCommitTv;
    /**
     * Filled by the presenter's constructor through setPresenter, not assigned anywhere else in
     * this class.
     */
    private SmallImproveContract.Presenter presenter;
    /**
     * Stays null until the committee list loads, so a tap on the selector before then does
     * nothing.
     */
    private CommitteeWheelPop committeeWheelPop;
    private boolean isAnonyMity;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SmallImproveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_small_improve;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("员工小改进");
        showBackBtn();
        // The constructor calls setPresenter(this), which fills the presenter field used on the
        // next line; start then triggers the committee query.
        new SmallImprovePresenter(this);
        this.presenter.start();
    }

    @Override
    public void loadCommitteeSuccess(CommitteeModel committeeModel) {
        committeeWheelPop = new CommitteeWheelPop(this, committeeModel);
        committeeWheelPop.setOnSureListener(new CommitteeWheelPop.onSureListener() {
            @Override
            public void onSure(String leader, String secretary, String committee) {
                // Joins the three picked parts with slashes and strips trailing slashes, e.g.
                // leader "A" with empty secretary and committee gives "A//" and then "A"; an empty
                // middle part still leaves a double slash.
                String leaderName = String
                        .format(Locale.getDefault(), "%s/%s/%s", leader, secretary, committee)
                        .trim();
                while (leaderName.endsWith("/")) {
                    leaderName = leaderName.substring(0, leaderName.length() - 1);
                }
                improveSelectCommittee.setText(leaderName);
                improveSelectCommittee.setTextColor(getResources().getColor(R.color.color_home_tab_select_text));
            }
        });
    }

    @Override
    public void showUploadImprove() {
        showToast("感谢您的建议");
        finish();
    }

    @Override
    public void setPresenter(SmallImproveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }


    @OnClick({2131232332, 2131232330, 2131232333, 2131232325, 2131232326, 2131232328})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.improve_select_committee:
                if (committeeWheelPop != null) {
                    committeeWheelPop.show(getWindow().getDecorView());
                }
                break;
            // Opens the talk-to-leader screen and closes this form, so going back does not return
            // here.
            case R.id.improve_leader_tv:
                TalkLeaderActivity.startActivity(this);
                finish();
                break;
            case R.id.improve_anonymity_check:
                isAnonyMity = improveAnonymityCheck.isChecked();
                break;
            case R.id.improve_commit_tv: {
                // Slashes in the label become commas for the request, e.g. "A/B" is sent as "A,B";
                // a blank label or one still equal to the literal below is refused.
                String committee = improveSelectCommittee.getText().toString().replace("/", ",");
                if (TextUtils.isEmpty(committee.trim()) || "选择您要建议的委员会".equals(committee)) {
                    showToast("请选择委员会");
                    return;
                }
                // Either text is enough; the upload is blocked only when both are empty.
                if (TextUtils.isEmpty(improveProblemEdit.getText()) && TextUtils.isEmpty(improveSuggestEdit.getText())) {
                    showToast("投诉问题与小改进必须选填一个");
                    return;
                }
                // Anonymity is read from the check box at submit time and sent as 1 or 0.
                presenter.uploadImprove(committee.trim(), improveProblemEdit.getText(), improveSuggestEdit.getText(), improveAnonymityCheck.isChecked() ? 1 : 0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is handed to the presenter after the activity's own.
        presenter.onDestroy();
    }
}
