/*
 * Collects an optional comment and submits it as either an approval or a vote on an improvement.
 * statrActivity packs improveId, state and type into the intent, and initData reads them back,
 * sets up the titles, hint and clear button and creates the presenter. Tapping head_right builds
 * an ApprovalBean with the user's token, turns on loading and calls approval or vote on the
 * presenter. The presenter answers through appResult or showErrorMessage, and both turn loading
 * off. onDestroy notifies the presenter.
 */
package com.welrarex.activity.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.ApprovalBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

public class ImpApprovalSubmit extends BaseActivity implements ImpConstract.View {

    @BindView(R.id.activity_update_group_notice_edt_content)
    EditText activityUpdateGroupNoticeEdtContent;
    @BindView(R.id.delete_input)
    TextView delete_input;
    @BindView(R.id.itextview)
    TextView itextview;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    private ImpPresneter impPresneter ;
    private int improveId ;
    /**
     * Passed unchanged into the ApprovalBean.
     */
    private int state ;
    // 1 审批  其他 投票
    private int type  ;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_group_chat_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        activity_personhome_tv_nickname.setText("审批意见");
        activityUpdateGroupNoticeEdtContent.setHint("请输入审批意见");
        itextview.setText("审批意见");
        impPresneter = new ImpPresneter(ImpApprovalSubmit.this);
        head_right.setTextColor(getResources().getColor(android.R.color.white));
        head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
        // Missing extras default to 0, so an intent without a type leads to a vote.
        type = getIntent().getIntExtra("type",0);
        improveId =  getIntent().getIntExtra("improveId",0);
        state =  getIntent().getIntExtra("state",0);
        // The clear button empties the field, which in turn fires afterTextChanged.
        delete_input.setOnClickListener(view -> activityUpdateGroupNoticeEdtContent.setText(""));
        activityUpdateGroupNoticeEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit: an empty field shows delete_input and hides itextview,
                // and a non-empty field does the reverse.
                if(TextUtils.isEmpty(activityUpdateGroupNoticeEdtContent.getText().toString())){
                    delete_input.setVisibility(View.VISIBLE);
                    itextview.setVisibility(View.INVISIBLE);
                }else{
                    delete_input.setVisibility(View.INVISIBLE);
                    itextview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Clicks go to this activity's onClick, which passes every click to the base class's
        // handler before its own switch.
        head_right.setOnClickListener(this);
    }

    /**
     * Starts this screen with the three int extras that initData reads.
     */
    public static void statrActivity(Context context,int improveId,int state,int type){
        Intent intent = new Intent(context,ImpApprovalSubmit.class);
        intent.putExtra("improveId",improveId);
        intent.putExtra("state",state);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.head_right:
                ApprovalBean bean = new ApprovalBean();
                bean.setState(state);
                bean.setToken(UserManager.getInstance().getUser().getToken());
                bean.setImproveId(improveId);
                // Loading is turned on before the request and turned off only in appResult or
                // showErrorMessage.
                enableLoading(true);
                // A blank field is sent as an empty remark; otherwise the text is sent without its
                // leading and trailing spaces.
                if(TextUtils.isEmpty(activityUpdateGroupNoticeEdtContent.getText().toString().trim())){
                    bean.setRemark("");
                }else{
                    bean.setRemark(activityUpdateGroupNoticeEdtContent.getText().toString().trim());
                }
                if(type == 1){
                    impPresneter.approval(bean);
                }else{
                    impPresneter.vote(bean);
                }
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(ImpApprovalSubmit.this,msg);
    }

    @Override
    public void appResult(boolean success) {
        enableLoading(false);
        // Success closes the screen without a message; failure keeps it open and shows a toast.
        if(success){
            finish();
        }else{
            ToastUtil.showShort(ImpApprovalSubmit.this,"提交失败");
        }
    }

    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }

    @Override
    public void showImpDetail(ImpDetailResultBean resultBean) {

    }

    @Override
    public void showImpList(ImpListResultBean resultBean) {

    }

    @Override
    public void showReceiveImpList(ImpReceiveListResultBean resultBean) {

    }

    @Override
    public void showSendResult(boolean success) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // impPresneter is created in initData, and this call relies on it being set.
        impPresneter.onDestroy();
    }
}
