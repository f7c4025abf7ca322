/*
 * Resets a password using a phone number, an SMS code and a new password typed twice. initData
 * builds ForgetPresenterCompl, whose constructor hands itself back through setPresenter, and then
 * works out which phone number applies. A logged-in user's non-empty mobile is used instead of the
 * text field, while a phone_num extra fills the field and locks it. Clicks validate input locally
 * and call the presenter, which reports back through senSmsSuccess, updatePWSuccess or
 * showErrorMessage.
 */
package com.welrarex.activity.home.forget;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.SmsView;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetContract.View, View.OnClickListener {

    private EditText phonenumber;
    private EditText yangzhengma;
    private EditText newpassword;
    private EditText confirmpassword;
    private TextView yz;
    private SmsView getCode;

    private ImageButton mIbtnEyes;
    private int totalTime = 60;
    private ForgetContract.Presenter presenter;
    /**
     * Empty unless a user is logged in; a non-empty value replaces the typed number both when
     * requesting the code and when resetting.
     */
    private String mobileNum = "";
    private int time = 3;

    private String phone_num;

    @Override
    protected int initLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        User user = UserManager.getInstance().getUser();
        // The instance is not kept here: the constructor calls setPresenter, which stores it in
        // the presenter field, so this must run before any click is handled.
        new ForgetPresenterCompl(this, this);
        phone_num = getIntent().getStringExtra("phone_num");
        // "0" marks the logged-out case, which findview reads as leaving the phone field empty and
        // editable.
        if (user == null) {
            phone_num = "0";//未登录
        } else {
            mobileNum = user.getMobile();
        }
        findview();
    }

    private void findview() {
        boolean cancelEdit = getIntent().getBooleanExtra("cancelEdit", false);
        phonenumber = findViewById(R.id.forgot_phone_et);
        // cancelEdit makes the field unfocusable, and a phone_num other than "0" locks it
        // regardless of cancelEdit.
        phonenumber.setFocusable(!cancelEdit);
        if (!phone_num.equals("0")) {
            phonenumber.setText(phone_num);
            phonenumber.setFocusable(false);
        }
        yangzhengma = findViewById(R.id.forgot_code_et);
        newpassword = findViewById(R.id.forgot_pass_et);
        confirmpassword = findViewById(R.id.forgot_pass2_et);
        yz = findViewById(R.id.register_err_tv);
        getCode = findViewById(R.id.forget_get_btn);

        mIbtnEyes = findViewById(R.id.ibtn_eyes);
        mIbtnEyes.setOnClickListener(this);

        getCode.setOnClickListener(this);
        findViewById(R.id.forgot_back_btn).setOnClickListener(this);// 返回
        findViewById(R.id.forget_next_btn).setOnClickListener(this);// 下一步

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_back_btn:
                finish();
                break;
            case R.id.forget_next_btn:
                modify();
                break;
            case R.id.forget_get_btn://获取验证码
                if (HttpUrl.checkNetworkState(this)) {
                    // Only presence and an exact length of 11 characters are checked before the
                    // code is requested, so a 10-character number is rejected.
                    String phone=mobileNum.length() > 0 ? mobileNum : phonenumber.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort(this, "手机号码不能为空，请重新输入。");
                    } else {
                        if (phone.length() == 11) {
                            presenter.getSmsCode(phone);
                        } else {
                            ToastUtil.showShort(this, "手机号码格式不正确，请重新输入。");
                        }

                    }

                } else {
                    ToastUtil.showShort(this, "当前网络不可用，请检查你的网络设置");
                }
                break;
            case R.id.ibtn_eyes:
                // The button's selected state doubles as the show-password flag and switches both
                // password fields together.
                mIbtnEyes.setSelected(!mIbtnEyes.isSelected());
                if (mIbtnEyes.isSelected()) {// 显示明文密码
                    newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 隐藏密码
                    newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Only the focused field gets its cursor moved to the end of its text after the
                // transformation change.
                if (newpassword.isFocused()) {
                    newpassword.postInvalidate();
                    CharSequence text = newpassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                } else if (confirmpassword.isFocused()) {
                    confirmpassword.postInvalidate();
                    CharSequence text = confirmpassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
        }
    }

    public void modify() {
        if (HttpUrl.checkNetworkState(this)) {
            // The code and passwords are trimmed but the phone is not, so surrounding spaces count
            // toward its 11 characters.
            String yangzhengm = yangzhengma.getText().toString().trim();
            String newPassword = newpassword.getText().toString().trim();
            String confirmPassword = confirmpassword.getText().toString().trim();
            String phone = mobileNum.length() > 0 ? mobileNum : phonenumber.getText().toString();
            // Checks run in this order and only the first failure is shown: an 11-character phone,
            // a 4-character code, a password of at least 6 characters, then a matching
            // confirmation; "abc12" fails at the third check.
            if (phone.length() != 11) {
                sendHandler("手机号码格式不正确，请重新输入。");
            } else if (yangzhengm.length() != 4) {
                sendHandler("验证码格式不正确，请重新输入。");
            } else if (newPassword.length() < 6) {
                sendHandler("密码格式不正确，请输入6位或以上的密码。");
            } else if (!confirmPassword.equals(newPassword)) {
                sendHandler("两次输入的密码不一致，请重新输入。");
            } else {
                // Only input that passed every check reaches the presenter.
                modifyPass(phone, yangzhengm, newPassword);
            }
        } else {
            ToastUtil.showShort(this, "当前网络不可用，请检查你的网络设置");
        }
    }

    public void sendHandler(String words) {
        ToastUtil.showShort(this, words);
    }

    /**
     * 忘记密码修改
     */
    public void modifyPass(String phoneNum, String yzm, final String password) {
        presenter.updatePassWord(phoneNum, yzm, password);
    }

    @Override
    public void updatePWSuccess() {
        ToastUtil.showShort(this, "修改密码成功");
        // Closes the screen after the success toast.
        finish();
    }

    @Override
    public void senSmsSuccess() {
        // Called once the presenter's SMS request emits a result.
        getCode.smsSendSuccess(null);
    }

    @Override
    public void setPresenter(ForgetContract.Presenter presenter) {
        // Called from ForgetPresenterCompl's constructor; until then presenter is null.
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // Errors passed on by the presenter appear as a short toast.
        ToastUtil.showShort(this, errorMsg);
    }
}
