/*
 * Screen for setting a six-digit payment password with an SMS code. onCreate loads the stored
 * user, keeps the full mobile number for requests and shows a masked copy. The send-code button
 * asks PayPasspresenter for a code, and on success a Handler runs a 60-second countdown. The next
 * button checks the form and submits it. toFinish saves the password locally and reloads account
 * info, and the screen closes once that info is stored.
 */
package com.welrarex.activity.home.pay_pass.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.pay_pass.presenter.PayPasspresenter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPassWordActivity extends BaseActivity implements IPayPassView {

    private TextView phone_et;
    private EditText code_et;
    private EditText pass_et;
    private EditText pass_et2;
    private TextView get_sms;
    private PayPasspresenter presenter;
    /**
     * Seconds left in the resend countdown; the handler decrements it and resets it to 60 when it
     * reaches 0.
     */
    private int totalTime=60;
    private String mobileFull;
    private String mpassword;
    private ImageButton iv_eyes;

    ProgressBar progressBar;
    /**
     * Each message 1 shows the remaining time and schedules the next tick a second later. Trace
     * from 60: the first tick shows 59s, then 58s, and so on; the tick that shows 0s is followed
     * one second later by the reset to the original text, size and enabled state.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                if (totalTime == 0){
                    totalTime = 60;
                    get_sms.setText("获取验证码");
                    get_sms.setTextSize(15);
                    get_sms.setEnabled(true);
                    return;
                }
                get_sms.setTextSize(12);
                get_sms.setText(--totalTime+"s重新发送");
                sendEmptyMessageDelayed(1,1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypass);
        presenter = new PayPasspresenter(PayPassWordActivity.this,this);

        findView();

        // Falls back to the "logon_infor" record when "user_infor" is absent.
        LoginEntity.DataBean userInfor = (LoginEntity.DataBean)SaveInforUtils.geteUserInfor(PayPassWordActivity.this, "user_infor", LoginEntity.DataBean.class);
        if (userInfor == null){
            userInfor = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(PayPassWordActivity.this, "logon_infor", LoginEntity.DataBean.class);
        }
        // The unmasked number is kept because phone_et shows only the masked copy, and getSmsCode
        // and savePassWordByKey need the full value.
        mobileFull = userInfor.getMobile();
        String phone=userInfor.getMobile();
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901.
        phone=phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        phone_et.setText(phone);
    }

    @Override
    protected String initActivityName() {
        return "PayPassWordActivity";
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog shareDialog = new ShareDialog(null, this, invitePrensenterComp, filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }

    void findView(){
        iv_eyes = (ImageButton) findViewById(R.id.iv_eyes);
        phone_et= (TextView) findViewById(R.id.forgot_phone_et);
        code_et= (EditText) findViewById(R.id.paypass_code_et);
        pass_et= (EditText) findViewById(R.id.paypass_pass_et);
        pass_et2= (EditText) findViewById(R.id.paypass_pass2_et);
        get_sms= (TextView) findViewById(R.id.paypass_get_btn);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void myClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_eyes:
                // The eye button's selected state records the current mode; the first branch shows
                // digits plainly and the second masks them again.
                if (iv_eyes.isSelected() != true) {
                    iv_eyes.setSelected(true);
                    pass_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    pass_et2.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else {
                    pass_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    pass_et2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    iv_eyes.setSelected(false);
                }
                break;
            case R.id.paypass_get_btn:
                presenter.getSmsCode(mobileFull);
                break;
            case R.id.paypass_next_btn:
                // phone is the masked text from phone_et, so its check only confirms that
                // something was displayed; the modify request does not send it.
                String phone=phone_et.getText().toString();
                String code=code_et.getText().toString();
                String pass=pass_et.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.showShort(this,"手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShort(this,"验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pass)){
                    ToastUtil.showShort(this,"密码不能为空");
                    return;
                }
                if (!pass.equals(pass_et2.getText().toString())) {
                    ToastUtil.showShort(this,"两次输入的密码不一致");
                    return;
                }
                // Checks run in order and stop at the first failure, e.g. "12345" entered twice
                // passes the emptiness and match checks and fails only at the six-digit check.
                if (pass.length() != 6 ) {
                    ToastUtil.showShort(this,"请输入6位密码");
                    return;
                }
                HashMap<String,String > params=new HashMap<>();
                params.put("npwd", pass_et.getText().toString());
                params.put("smsCode", code_et.getText().toString());
                // Kept so that toFinish can store the new password after the server confirms the
                // change.
                mpassword = pass_et.getText().toString();
                // The bar is hidden again in getAppUserInfoFailed or getAppUserInfoSuccess.
                progressBar.setVisibility(View.VISIBLE);
                presenter.modifyPayPass(params);
                break;
        }
    }

    @Override
    public void getSmsCountDown() {
        // Disabling the button blocks repeated sends until the handler enables it again when the
        // count reaches 0.
        get_sms.setEnabled(false);
        handler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the countdown from touching views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void toFinish() {
        SaveInforUtils.savePassWordByKey(PayPassWordActivity.this, mobileFull, mpassword);
        presenter.getAppInfor();
    }

    @Override
    public void getAppUserInfoFailed(Object object) {
        // The presenter passes an Exception for transport errors and the raw JSON string for a
        // nonzero code; only the string's msg field is logged.
        if (object instanceof Exception) {
            ToastUtil.showLong(getApplication(),"网络异常");
        }else if (object instanceof String) {
            String userAppInfo = (String) object;
            JSONObject appImfo = null;
            try {
                appImfo = new JSONObject(userAppInfo);
                LogUtil.log(appImfo.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getAppUserInfoSuccess(Object object) {
        String userAppInfo = (String) object;
        // The raw account JSON is stored under "user_get_info" before the screen closes.
        SaveInforUtils.saveUserInfor(getApplication(),"user_get_info",userAppInfo,true);
        progressBar.setVisibility(View.GONE);
        finish();
    }
}
