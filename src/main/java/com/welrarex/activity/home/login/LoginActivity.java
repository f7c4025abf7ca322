/*
 * Login screen for a phone number plus either a password or an SMS code. Text watchers keep
 * phoneStr and psStr in step with the two inputs. A click handler validates them and passes them
 * to a LoginPresenter, which answers through loginSuccess or showErrorMessage; both hide the
 * loading overlay. A mode flag decides which credential is sent and how the second input looks. A
 * press counter pauses the login button for thirty seconds on every fifth press. The presenter is
 * assigned in initData, before any click can reach it.
 */
package com.welrarex.activity.home.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.register.view.RegisterActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.SmsView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements LoginContract.View.Login {

    @BindView(R.id.login_phonenumber_ed)
    EditText loginPhonenumberEd;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.login_password_tv)
    TextView loginPasswordTv;
    @BindView(R.id.login_password_ed)
    EditText loginPasswordEd;
    @BindView(R.id.login_eyes_iv)
    ImageButton loginEyesIv;
    @BindView(R.id.login_sms_text)
    SmsView loginSmsText;
    @BindView(R.id.ll_two)
    RelativeLayout llTwo;
    @BindView(R.id.login_aggrement_content_tv)
    TextView loginAggrementContentTv;
    @BindView(R.id.login_aggrement_tv)
    TextView loginAggrementTv;
    @BindView(R.id.login_ps_sms_tv)
    TextView loginPsSmsTv;
    @BindView(R.id.phone_login_tv)
    TextView phoneLoginTv;
    @BindView(R.id.login_parent_ll)
    LinearLayout loginParentLl;
    @BindView(R.id.login_progress_rl)
    RelativeLayout loginProgressRl;
    @BindView(R.id.login_register_tv)
    TextView loginRegisterTv;

    /**
     * Login types passed to the presenter as loginType; loginModel holds one of them to choose the
     * credential sent and the layout of the second input.
     */
    public static final int LOGIN_PASSWORD = 1;
    public static final int LOGIN_SMSCODE = 2;
    /**
     * Counts every press of the login button, whether or not the login succeeds;
     * isFrequentOperation blocks each press whose count is a multiple of five.
     */
    private int loginClickCount;

    private LoginContract.Presenter presenter;
    /**
     * Request code used when opening the registration screen and compared again in
     * onActivityResult.
     */
    public static int RESULT_REGIST = 565;
    /**
     * Holds the thirty-second unlock timer so onDestroy can cancel it; it stays null until the
     * first blocked press.
     */
    private Subscription subscribe;
    private String phoneStr;
    /**
     * Starts in password mode, but initData flips it once, so the screen first appears in SMS-code
     * mode.
     */
    private int loginModel = LOGIN_PASSWORD;
    private String psStr;
    /**
     * Read from the WebLogin intent extra; when true, loginSuccess stores the user and closes
     * instead of opening another screen.
     */
    private boolean webLogin=false;

    /**
     * Starts the screen with no extras, so webLogin stays false for screens opened this way.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    /**
     * The phone input is filled before the watchers are attached, so that fill does not run the
     * watcher; phoneStr comes straight from storage instead and is not trimmed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //默认填充手机号
        phoneStr = SaveInforUtils.Phone(this);
        loginPhonenumberEd.setText(phoneStr);
        interceptorBack(true);
        addTextWatcher();
        // The constructor calls setPresenter on this activity, which is what assigns the presenter
        // field; the new object is not stored here, and start() depends on that assignment.
        new LoginPresenter(this);
        presenter.start();

        webLogin = getIntent().getBooleanExtra("WebLogin",false);
        // Flips loginModel from password to SMS code and builds the second input for that mode.
        changeLoginMothedByType();

    }

    private void addTextWatcher() {
        loginPhonenumberEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each phone keystroke refreshes the cached value and the button background, then
                // saves the trimmed number so the next visit pre-fills it.
                phoneStr = s.toString().trim();
                setLoginBackground();
                SaveInforUtils.mPhone(LoginActivity.this,s.toString().trim());
            }
        });


        loginPasswordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field in changeLoginMothedByType also passes through here and
                // resets psStr to an empty string.
                psStr = s.toString().trim();
                setLoginBackground();
            }
        });
    }

    /**
     * Switches the button to its active drawable once both inputs hold text; TextUtils.isEmpty
     * treats the still-null psStr of a fresh screen as empty.
     */
    private void setLoginBackground() {

        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(psStr)){
            phoneLoginTv.setBackground(getResources().getDrawable(R.drawable.bg_edittext_login_on));
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 处理请求返回信息
     *
     * @param message 返回信息
     */
    @Override
    public void showErrorMessage(String message) {
        // Reached from the presenter's error path; the overlay shown by login() is hidden before
        // the toast appears.
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    /**
     * Routes the signed-in user: an anonymous nickname with no avatar goes to profile setup as a
     * new user, identity "1" opens the shop page in a web view, and everyone else goes to the home
     * screen. A null user also takes the home-screen branch. The activity finishes in both modes.
     */
    @Override
    public void loginSuccess(User user) {
        if (!webLogin) {
            if (null != user && TextUtils.isEmpty(user.getHeadimg()) && "匿名".equals(user.getNickname())) {
                PersonalProFileActivity.startActivity(this, PersonalProFileActivity.START_TYPE_NEW_USER);
            } else if (null != user && "1".equals(user.getUserIdentity())) {
                CommonWebViewActivity.startActivity(LoginActivity.this, "电商", HttpUrl.SHOP_HOME_URL);
            } else {
                startActivity(new Intent(LoginActivity.this, HomeMainActivity.class));
            }
        } else {
            // Web login stores the user and opens no other screen.
            UserManager.getInstance().setUser(user);
        }
        enableLoading(false);
        finish();
    }

    @Override
    public void sendSmsCodeSuccess(String phone) {

    }

    @Override
    public void wxLoginSuccess(User user) {

    }

    @Override
    public void wxLoginUnbind(String url) {

    }

    /**
     * Single handler for the six clickable views wired up by the binding class; the view id
     * selects the action.
     */
    @OnClick({R.id.login_aggrement_tv, R.id.login_eyes_iv, R.id.login_ps_sms_tv, R.id.phone_login_tv, R.id.login_sms_text,
            R.id.login_register_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_aggrement_tv:
                WebviewActivity.startActivity(this,HttpUrl.COMMUNITY_URL+"user/clause");
                break;
            case R.id.login_eyes_iv:
                // Selected means plain text: the state is flipped first, then the matching
                // transformation is applied.
                loginEyesIv.setSelected(!loginEyesIv.isSelected());
                if (loginEyesIv.isSelected()) {
                    loginPasswordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPasswordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Requests a redraw so the new masking shows at once.
                loginPasswordEd.postInvalidate();
                break;
            case R.id.login_ps_sms_tv:
                changeLoginMothedByType();
                break;
            case R.id.phone_login_tv:
                // The throttle runs before validation, so a press rejected for bad input still
                // counts toward the fifth.
                if(isFrequentOperation()){
                    return;
                }
                login();
                break;
            case R.id.login_sms_text:
                // Requests a code for the current phone text without the length check that login()
                // applies.
                presenter.getSmsCode(phoneStr);
                break;
            case R.id.login_register_tv:
                RegisterActivity.startActivityForResult(this, RESULT_REGIST);
                break;
        }
    }



    /**
     * Toggles between the two modes and rebuilds the second input for the new one. Both branches
     * clear the input, so a password never carries over as an SMS code or the other way round.
     */
    private void changeLoginMothedByType() {
        if (this.loginModel == LoginActivity.LOGIN_SMSCODE) {
            this.loginModel = LoginActivity.LOGIN_PASSWORD;
            //密码定位
            this.loginPasswordTv.setText("密码");
            this.loginPsSmsTv.setText("验证码登录");
            loginSmsText.setVisibility(View.GONE);
            this.loginPasswordEd.setHint("6-20位数字或字母");
            loginPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginPasswordEd.setText("");
            loginEyesIv.setVisibility(View.VISIBLE);
            // Reapplies the masking that matches the eye button's state, so a password shown
            // before a mode switch stays shown after switching back.
            if (loginEyesIv.isSelected()) {
                loginPasswordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                loginPasswordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else {
            this.loginModel = LoginActivity.LOGIN_SMSCODE;
            //短信验证定位
            loginEyesIv.setVisibility(View.GONE);
            this.loginPasswordTv.setText("验证码");
            this.loginPsSmsTv.setText("密码登录");
            loginSmsText.setVisibility(View.VISIBLE);
            this.loginPasswordEd.setHint("输入短信验证码");
            loginPasswordEd.setText("");
            loginPasswordEd.setInputType(InputType.TYPE_CLASS_NUMBER);
            // SMS codes are shown in plain text, and the eye button is hidden in this mode.
            loginPasswordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 根据phone和ps登录
     */
    public void login() {
        // Accepts a phone string of 8 or 11 characters; a 10-digit entry, for example, stops here
        // and nothing is sent.
        if (TextUtils.isEmpty(phoneStr) || (phoneStr.length() != 11 && phoneStr.length() != 8)) {
            ToastUtil.showShort(this, "请输入11位手机号");
            return;
        }
        if (this.loginModel == LOGIN_PASSWORD) {
            // Password mode needs at least 6 characters and sends smsCode as null; a 5-character
            // password is rejected.
            if (TextUtils.isEmpty(psStr) || psStr.length() < 6) {
                ToastUtil.showShort(this, "请输入6位或以上的密码");
                return;
            }
            enableLoading(true);
            presenter.login(phoneStr, psStr, null, LOGIN_PASSWORD);
        } else if (this.loginModel == LOGIN_SMSCODE) {
            // SMS mode needs exactly 4 characters and sends the password as null.
            if (TextUtils.isEmpty(psStr) || psStr.length() != 4) {
                ToastUtil.showShort(this, "请输入验证码");
                return;
            }
            enableLoading(true);
            presenter.login(phoneStr, null, psStr, LOGIN_SMSCODE);
        }

    }

    /**
     * 判断登录操作是否过于频繁
     * @return true是频繁,false不是
     */
    private boolean isFrequentOperation() {
        // Worked example: presses 1 to 4 pass, press 5 gives 5 % 5 == 0 and is blocked, presses 6
        // to 9 pass, and press 10 is blocked again.
        loginClickCount++;
        if(loginClickCount % 5==0){
            // Making the button unclickable keeps further presses from reaching the counter during
            // the wait.
            phoneLoginTv.setClickable(false);
            ToastUtil.showShort(this,"您操作过于频繁,请30秒后重试");
            phoneLoginTv.setBackground(getResources().getDrawable(R.drawable.bg_edittext_login_off));
            // An empty Observable delayed by 30 seconds completes without emitting anything.
            // Observing on the main thread runs onCompleted where view changes are allowed, and it
            // restores the button.
            subscribe = Observable.empty()
                    .delay(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            phoneLoginTv.setClickable(true);
                            phoneLoginTv.setBackground(getResources().getDrawable(R.drawable.bg_edittext_login_on));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
            // True makes onViewClicked return without calling login for this press.
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (RESULT_REGIST == requestCode) {
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is shut down first; the timer is cancelled only if a fifth press ever
        // created one.
        presenter.onDestroy();
        if(null != subscribe){
            subscribe.unsubscribe();
        }
    }
}
