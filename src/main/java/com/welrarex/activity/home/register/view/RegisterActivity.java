/*
 * Runs the phone registration screen: the user enters a phone number, an SMS code and a password
 * twice, asks for the code, and submits. Clicks are routed by view id in onViewClicked. The input
 * checks happen here, while sending the code and registering are handed to the presenter, which
 * reports back through the RegisterContract.View callbacks. The presenter reaches this class only
 * through setPresenter, and onDestroy passes the destroy on to it. Loading is switched on before
 * registering and switched off by each result callback.
 */
package com.welrarex.activity.home.register.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.register.RegisterContract;
import com.welrarex.activity.home.register.RegisterPresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.SmsView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,RegisterContract.View {
    @BindView(R.id.register_phone_edit)
    EditText registerPhoneEdit;
    @BindView(R.id.register_sms_edit)
    EditText registerSmsEdit;
    @BindView(R.id.register_getsms_btn)
    SmsView registerGetsmsBtn;
    @BindView(R.id.register_password_tv)
    TextView registerPasswordTv;
    @BindView(R.id.register_ps_edit)
    EditText registerPsEdit;
    @BindView(R.id.register_password_again_tv)
    TextView registerPasswordAgainTv;
    @BindView(R.id.register_again_ps_edit)
    EditText registerAgainPsEdit;
    @BindView(R.id.register_aggrement_tv)
    TextView registerAggrementTv;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.register_login_tv)
    TextView registerLoginTv;
    @BindView(R.id.register_sms_message_tv)
    TextView registerSmsMessageTv;
    @BindView(R.id.register_eyes_btn)
    ImageButton registerEyesBtn;

    private ClipboardManager clipboard;
    private int  totalTime=60;
    private String type;
    private RegisterContract.Presenter presenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only an Activity can receive a result, so for any other context nothing is started.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("注册");
        showBackBtn();
        new RegisterPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the presenter given to setPresenter, so that call must have happened before the
        // screen is destroyed.
        presenter.onDestroy();
    }

    @OnClick({R.id.register_getsms_btn, R.id.register_btn, R.id.register_login_tv, R.id.register_aggrement_tv,R.id.register_eyes_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_getsms_btn://获取短信验证码
                // Only the length of the trimmed text is checked. Surrounding spaces are ignored,
                // but any 11 characters, digits or not, are sent to the presenter.
                String phoneNumber = registerPhoneEdit.getText().toString().trim();
                if (phoneNumber.length() == 11) {
                    presenter.sendSmsCode(phoneNumber);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "手机号码格式不正确，请重新输入。");
                }
                break;

            case R.id.register_btn://注册
                register();
                    break;
            case R.id.register_login_tv://登录
                // Switching to login opens the new-register screen and finishes this one, so going
                // back does not return here.
                NewRegisterActivity.startActivity(this);
                finish();
                break;

            case R.id.register_aggrement_tv://用户协议
                WebviewActivity.startActivity(this, "http://203.0.113.10/user/clause");
                break;

            case R.id.register_eyes_btn:
                // The button's selected state holds the visibility mode: selected shows the
                // passwords as plain text, unselected masks them. Both password fields always
                // change together.
                registerEyesBtn.setSelected(!registerEyesBtn.isSelected());
                TransformationMethod method;
                if (registerEyesBtn.isSelected()) {
                    method = HideReturnsTransformationMethod.getInstance();
                } else {
                    method = PasswordTransformationMethod.getInstance();
                }
                registerPsEdit.setTransformationMethod(method);
                registerAgainPsEdit.setTransformationMethod(method);

                // Only the password field that has focus gets its caret moved to the end of its
                // text. If neither has focus, nothing moves.
                if (registerPsEdit.isFocused()) {//密码
                    registerPsEdit.postInvalidate();
                    // The Spannable check guards the cast. Setting the selection to the text
                    // length puts the caret after the last character.
                    CharSequence editable = registerPsEdit.getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection((Spannable) editable, editable.length());
                    }
                } else if (registerAgainPsEdit.isFocused()) {//再输入密码
                    registerAgainPsEdit.postInvalidate();
                    CharSequence editable = registerAgainPsEdit.getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection((Spannable) editable, editable.length());
                    }
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The checks run in a fixed order, and the first failure shows its message and returns, so
        // each tap shows at most one message. All fields are trimmed first. For example, a
        // password typed as "  abc123 " becomes "abc123", which passes the six-character minimum
        // and is then compared with the trimmed second entry.
        String phone = registerPhoneEdit.getText().toString().trim();
        String sms = registerSmsEdit.getText().toString().trim();
        String password = registerPsEdit.getText().toString().trim();
        String password_again = registerAgainPsEdit.getText().toString().trim();

        if (phone.length() != 11) {
            showToast("手机号码格式不正确，请重新输入。");
            return;
        }

        // The code must be exactly 4 characters long; its content is not checked.
        if (sms.length() != 4) {
            showToast("验证码格式不正确，请重新输入。");
            return;
        }

        if (password.length() < 6) {
            showToast("密码格式不正确，请输入6位或以上的密码。");
            return;
        }

        if (!password.equals(password_again)) {
            showToast("两次输入的密码不一致，请重新输入。");
            return;
        }
        // Loading is turned on only after every check passes, and showErrorMessage or
        // registerSuccess turns it off again.
        enableLoading(true);
        presenter.register(phone,password,sms);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter =presenter;
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void sendSmsCodeSuccess() {
        // Loading is turned off here even though the SMS request path in onViewClicked does not
        // turn it on.
        enableLoading(false);
        registerGetsmsBtn.smsSendSuccess(null);
    }

    @Override
    public void registerSuccess() {
        enableLoading(false);
        // The result is set before finish, so a caller that used startActivityForResult receives
        // RESULT_OK. The profile screen is then opened in its new-user mode.
        setResult(RESULT_OK);
        ToastUtil.showShort(this,"注册成功");
        PersonalProFileActivity.startActivity(this, PersonalProFileActivity.START_TYPE_NEW_USER);
        finish();
    }
}
