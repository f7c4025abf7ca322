/*
 * Lets the user enter an approval comment for an outing record and submit it with an operation
 * code taken from the intent. initData reads the record id and the code, labels the header button
 * to match, and on tap sends the id, code, trimmed comment and user token to the presenter. The
 * presenter reports back through outCancelResult, which hides loading and closes the screen, or
 * through showErrorMessage, which logs the text and hides loading.
 */
package com.welrarex.activity.outmodule;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.AttDetailBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.LeaveNewDetailModel;
import com.welrarex.model.outmodule.OutDetailBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.UserManager;

public class OutApprovalIdea extends BaseActivity implements OutModuleActivityContract.LeaveDetailView {
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.edit_share)
    EditText edit_share;
    private OutModuleActivityContract.LeaveDetailPresenter leaveDetailPresenter;

    @Override
    protected int initLayout() {
        return R.layout.acnv_meeting_write_share;
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        LogUtil.log(errorMsg);
        enableLoading(false);
    }

    @Override
    protected void initData(Bundle bundle) {
        showBackBtn();
        leaveDetailPresenter = new OutModuleActivityPresenter(this);
        activity_personhome_tv_nickname.setText("审批意见");
        edit_share.setHint("请输入审批意见");
        // Both extras default to 0 when absent. state is passed through unchanged as the op value.
        int state = getIntent().getIntExtra("state", 0);
        int id = getIntent().getIntExtra("id", 0);
        // Only state 1 gets the first label. Any other value, including the 0 from a missing
        // extra, gets the second label and the alternate background.
        if (state == 1) {
            head_right.setText("通过");
        } else {
            head_right.setText("拒绝");
            head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_r);
        }

        // id and state are fixed when initData runs, but the comment is read at tap time. A blank
        // field sends an empty string, because trim reduces spaces to nothing.
        head_right.setOnClickListener(v -> {
            AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
            attDetailPostBean.setGoId(id);
            attDetailPostBean.setOp(state);
            attDetailPostBean.setOpReason(edit_share.getText().toString().trim());
            attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
            leaveDetailPresenter.submitApprovalResult(attDetailPostBean);
            enableLoading(true);

        });
    }

    @Override
    public void setPresenter(OutModuleActivityContract.Presenter presenter) {

    }

    @Override
    public void showDetail(AttDetailBean tBean) {

    }

    @Override
    public void showLeaveDetail(LeaveNewDetailModel outDetailBean) {

    }

    @Override
    public void showOutDetail(OutDetailBean outDetailBean) {

    }

    /**
     * Hides loading and ends the screen once the presenter signals completion.
     */
    @Override
    public void outCancelResult() {
        enableLoading(false);
        finish();
    }


}
