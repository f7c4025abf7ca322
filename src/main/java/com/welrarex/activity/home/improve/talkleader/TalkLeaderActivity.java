/*
 * A form for asking to talk with a leader: the user enters a phone number and a problem and picks
 * one leader from radio buttons. On creation a TalkLeaderPresenter is built and registers itself
 * through setPresenter. start then loads the leader names, and each name becomes a RadioButton in
 * the FlowRadioGroup. Submit checks the phone, the problem and the choice in that order, stopping
 * with a toast at the first failure, then hands the three strings to the presenter; success closes
 * the screen.
 */
package com.welrarex.activity.home.improve.talkleader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.DeviceUtils;
import com.welrarex.utils.StringUtils;
import com.welrarex.view.FlowRadioGroup;
import com.welrarex.view.TextSumEditText;

import java.util.List;

/**
 * @描述: 约谈领导
 */
public class TalkLeaderActivity extends BaseActivity implements TalkLeaderContract.View {

    @BindView(R.id.leader_problem_edit)
    TextSumEditText leaderProblemEdit;
    @BindView(R.id.leader_flow)
    FlowRadioGroup leaderFlow;
    @BindView(R.id.leader_phone_edit)
    EditText leaderPhoneEdit;
    @BindView(R.id.leader_commit_tv)
    TextView leaderCommitTv;
    private TalkLeaderContract.Presenter presenter;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,TalkLeaderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_talk_leader;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("约谈领导");
        showBackBtn();
        // Must come before presenter.start, because this constructor is what assigns the presenter
        // field through setPresenter.
        new TalkLeaderPresenter(this);
        presenter.start();

    }

    @Override
    public void showLeaderData(List<String> data) {
        // Each name from the server becomes one radio button, and the checked button's text is
        // later submitted as the leader. New buttons are added after any already in the group.
        for (String item : data) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(item);
            radioButton.setTextSize(14f);
            radioButton.setTextColor(getResources().getColorStateList(R.drawable.selector_color_leader_text));
            radioButton.setButtonDrawable(R.drawable.selector_improve_anonymity);
            // The 4dp left padding, converted to pixels for this device, separates the text from
            // the selector drawable.
            radioButton.setPadding(DeviceUtils.dip2px(this, 4), 0, 0, 0);
            leaderFlow.addView(radioButton);
        }
    }

    @Override
    public void showUploadLeaderSuccess() {
        showToast("提交问题成功");
        // Closes the form once the request has been accepted.
        finish();
    }

    @Override
    public void setPresenter(TalkLeaderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }

    @OnClick(R.id.leader_commit_tv)
    public void onViewClicked() {
        String phone = leaderPhoneEdit.getText().toString();
        String problem = leaderProblemEdit.getText();
        String checkedRadioButtonText = leaderFlow.getCheckedRadioButtonText();
        // An empty phone number, or one that fails StringUtils.isPhone, stops the submit before
        // the problem and the leader are checked.
        if (TextUtils.isEmpty(phone) || !StringUtils.isPhone(phone)){
            showToast("手机号码不正确");
            return;
        }
        if (TextUtils.isEmpty(problem)){
            showToast("输入问题不能为空");
            return;
        }
        if (TextUtils.isEmpty(checkedRadioButtonText)){
            showToast("约谈领导不能为空");
            return;
        }
        // The leader is sent as the checked button's text, not as an index.
        presenter.uploadTalkLeader(phone,problem,checkedRadioButtonText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
