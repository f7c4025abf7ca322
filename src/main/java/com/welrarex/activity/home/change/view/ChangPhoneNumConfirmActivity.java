/*
 * Second step of changing the bound phone number. The user types a new number, requests an SMS
 * code, then submits the number and code through ChangePhoneNumPresenterCompl. The presenter
 * answers through the IChangeNumView callbacks, which start a 60-second resend countdown, show
 * ApiException messages, or close the screen on success. The timer is kept in a field so onDestroy
 * can cancel it.
 */
package com.welrarex.activity.home.change.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.change.presenter.ChangePhoneNumPresenterCompl;
import com.welrarex.activity.home.change.presenter.IChangePhoneNumPresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.dialog.ShareDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangPhoneNumConfirmActivity extends BaseActivity implements IChangeNumView {
    private EditText phoneNum_et,code_et;
    private TextView change_get_code_tv;
    private IChangePhoneNumPresenter presenter;
    private CountDownTimer countDownTimer;

    @Override
    protected String initActivityName() {
        return "ChangPhoneNumConfirmActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_confirm_num);
        findView();
        // The presenter is built after findView and receives this activity both as its view and as
        // its context.
        presenter=new ChangePhoneNumPresenterCompl(this,ChangPhoneNumConfirmActivity.this);
    }

    @Override
    protected void shareDialogShow() {
        ShareDialog dialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        dialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);

    }

    private void findView() {
        code_et=(EditText) findViewById(R.id.edit_code);
        phoneNum_et=(EditText)findViewById( R.id.edit_new_phone);
        change_get_code_tv=(TextView)findViewById(R.id.change_get_code_tv);

    }

    public void myClick(View v){
        switch (v.getId()){
            case R.id.change_next_btn:
                // Only emptiness is checked here; the number-format check applies only when
                // requesting a code.
                if(!TextUtils.isEmpty(phoneNum_et.getText().toString())&&!TextUtils.isEmpty(code_et.getText().toString())){
                    presenter.modifyPhoneNum(phoneNum_et.getText().toString(),code_et.getText().toString());
                }else{
                    ToastUtil.showLong(this,"手机号码和验证码不能为空");
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.change_delet_num_im:
                phoneNum_et.setText("");
                break;
            case R.id.change_get_code_tv:
                if(TextUtils.isEmpty(phoneNum_et.getText().toString())){
                    ToastUtil.showLong(this,"手机号码不能为空");
                    return;
                }
                // Validating first means no SMS is requested for an empty or malformed number.
                if(!isMobileNO(phoneNum_et.getText().toString())){
                    ToastUtil.showLong(this,"手机号码格式不对");
                    return;
                }
                presenter.sendmodifyPhoneSmsCode(phoneNum_et.getText().toString());
                break;
        }
    }

    /**
     * Accepts exactly 11 digits that start with 1 and have 3, 5, 6, 7 or 8 as the second digit; a
     * number starting with 14, or one with 10 digits, fails.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^[1][35678][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    @Override
    public void sendSmsCodeSuccess(Object obj) {
        // Disabling clicks blocks repeat requests until onFinish re-enables the control.
        change_get_code_tv.setClickable(false);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60
        // seconds and then switches to the retry text.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                change_get_code_tv.setText(millisUntilFinished / 1000 + "秒后重发");
            }
            @Override
            public void onFinish() {
                change_get_code_tv.setClickable(true);
                change_get_code_tv.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void modifyPhoneNumberFailed(Object obj) {

    }

    @Override
    public void sendSmsCodeFailed(ApiException e) {
        ToastUtil.showLong(this,e.getDisplayMessage());
    }

    @Override
    public void modifyPhoneNumberFailed(ApiException e) {
        ToastUtil.showLong(this,e.getDisplayMessage());
    }

    @Override
    public void modifyPhoneNumberSuccess(Object obj) {
        // Shows the toast, then finishes; since the password step already finished itself, this
        // returns past both steps.
        presenter.changeUserInformation();
        ToastUtil.showLong(this,"修改成功");
        finish();
    }

    /**
     * Cancelling stops pending ticks from touching the label after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
