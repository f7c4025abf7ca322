/*
 * Form for setting the payment password, using SecurityPayPasswordPresenter and implementing the
 * view callbacks it calls. The mobile number comes from saved login data and is shown masked. The
 * SMS button asks the presenter for a code, and the presenter's getSmsCountDown starts a
 * handler-driven 60-second countdown. The next button checks the inputs and sends the new password
 * with the SMS code. On success, the presenter calls toFinish, which stores the password under the
 * mobile number and returns result 130.
 */
package com.welrarex.activity.home.security.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.security.presenter.SecurityPayPasswordPresenter;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.HashMap;

public class SecurityPayActivity extends BaseActivity implements SecurityPayView {


    private TextView get_sms;
    private TextView phone_et;
    private EditText code_et;
    private EditText pass_et;
    private EditText pass_et2;
    private ImageButton iv_eyes;
    private SecurityPayPasswordPresenter presenter;
    private String mobileFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pay);
        presenter = new SecurityPayPasswordPresenter(this, this);
        findView();
        // "user_infor" is tried first and "logon_infor" as a fallback; the code below needs one of
        // them to hold data.
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this, "user_infor", LoginEntity.DataBean.class);
        if (dataBean == null){
            dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"logon_infor",LoginEntity.DataBean.class);
        }
        mobileFull = dataBean.getMobile();
        String mobile = dataBean.getMobile();
        // The middle digits are hidden. For example, "12345678901" is shown as "123****8901". The
        // number needs at least seven characters for substring(7) to work.
        String substring = mobile.substring(0,3);
        String substring1 = mobile.substring(7,mobile.length());
        phone_et.setText(substring + "****" + substring1);
    }

    @Override
    protected void shareDialogShow() {
        new ShareDialog(null,this,invitePrensenterComp,filePath).showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }

    void findView() {
        iv_eyes = ((ImageButton) findViewById(R.id.iv_eyes));
        phone_et = ((TextView) findViewById(R.id.forgot_phone_et));
        code_et = ((EditText) findViewById(R.id.paypass_code_et));
        pass_et = ((EditText) findViewById(R.id.paypass_pass_et));
        pass_et2 = ((EditText) findViewById(R.id.paypass_pass2_et));
        get_sms = ((TextView) findViewById(R.id.paypass_get_btn));
    }


    /**
     * Handles the back, eye, get-code and next views, dispatched by view id.
     */
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_eyes:
                // When the eye is selected, both fields show plain digits; when it is cleared,
                // they use the numeric password variation that masks input.
                if (!iv_eyes.isSelected()) {
                    pass_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    pass_et2.setInputType(InputType.TYPE_CLASS_NUMBER);
                    iv_eyes.setSelected(true);
                } else {
                    pass_et.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                    pass_et2.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                    iv_eyes.setSelected(false);
                }
                break;
            case R.id.paypass_get_btn:
                presenter.getSmsCode(mobileFull);
                break;

            case R.id.paypass_next_btn:

                String phoneStr = phone_et.getText().toString();
                String codeStr = code_et.getText().toString();
                String passStr = pass_et.getText().toString();
                // The phone check looks only at the masked display text, which is filled in
                // onCreate, so it fails only if that text is empty.
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showShort(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.showShort(this, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passStr)) {
                    ToastUtil.showShort(this, "密码不能为空");
                    return;
                }
                if (!passStr.equals(pass_et2.getText().toString())) {
                    ToastUtil.showShort(this, "两次输入的密码不一致");
                    return;
                }
                // Checks run in order: non-empty fields, then both entries matching, then a length
                // of exactly six.
                if (passStr.length()!=6) {
                    ToastUtil.showShort(this, "请输入6位密码");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                // Only the new password and SMS code are sent; the mobile number is not in the
                // parameters.
                params.put("npwd", pass_et.getText().toString());
                params.put("smsCode", code_et.getText().toString());
                // The password is kept here so that toFinish can store it after the server
                // confirms the change.
                mpassword = pass_et.getText().toString();
                Log.i("tag","  modifyPayPass submitted");
                presenter.modifyPayPass(params);
                break;
        }
    }


    /**
     * Seconds left before another SMS code can be requested; it is reset to 60 when the countdown
     * ends.
     */
    private int totalTime = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // Each tick shows the decremented value and schedules the next one. Starting from
                // 60, the ticks show 59 down to 0, and the following tick re-enables the button,
                // about 61 seconds after the request.
                if (totalTime == 0) {
                    totalTime = 60;
                    get_sms.setText("获取验证码");
                    get_sms.setTextSize(15);
                    get_sms.setEnabled(true);
                } else {
                    get_sms.setTextSize(12);
                    //在一个分钟内发送验证码
                    get_sms.setText((--totalTime) + "s重新发送");
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    private String mpassword;

    @Override
    public void getSmsCountDown() {
        // Disabling the button stops a second code request from starting an overlapping countdown.
        get_sms.setEnabled(false);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void toFinish() {
        SaveInforUtils.savePassWordByKey(SecurityPayActivity.this, mobileFull, mpassword);
        // Result code 130 tells the caller the payment password was saved.
        setResult(130);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so the handler does not update views after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String initActivityName() {
        return "SecurityPayActivity";
    }
}
