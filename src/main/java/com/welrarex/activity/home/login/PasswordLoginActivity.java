/*
 * Password login screen: it collects a phone number and password, enables the submit button only
 * while both are non-empty, checks their lengths and passes them to a LoginContract presenter. It
 * also runs WeChat authorization through ShareSDK and can switch to the phone-entry screen. The
 * presenter answers through loginSuccess, wxLoginSuccess, wxLoginUnbind or showErrorMessage, which
 * either open the next screen or re-enable the button. phoneStr and psStr are written by text
 * watchers and read by setLoginBackground and login. The WeChat profile fields are captured in the
 * authorization callback and later forwarded by wxLoginUnbind.
 */
package com.welrarex.activity.home.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.personal_profile.PersonalProFileActivity;
import com.welrarex.activity.home.register.view.KeyboardChangeListener;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.register.view.NewRegisterActivityEditPhone;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 密码登录
 */

public class PasswordLoginActivity extends BaseActivity implements LoginContract.View.Login {

    @BindView(R.id.activity_password_login_edit_phoneNumber)
    EditText activityPasswordLoginEditPhoneNumber;
    @BindView(R.id.activity_password_login_edit_passwrod)
    EditText activityPasswordLoginEditPasswrod;
    @BindView(R.id.activity_password_login_tv_account_hint)
    TextView activity_password_login_tv_account_hint;
    @BindView(R.id.activity_password_login_edit_passwrod_hint)
    TextView activity_password_login_edit_passwrod_hint;
    @BindView(R.id.activity_password_login_img_eyes)
    ImageButton activityPasswordLoginImgEyes;
    @BindView(R.id.activity_password_login_img_submit)
    TextView activityPasswordLoginImgSubmit;
    @BindView(R.id.activity_password_login_rel_aggrement_content)
    RelativeLayout activityPasswordLoginRelAggrementContent;
    @BindView(R.id.activity_password_login_scroll)
    ScrollView activityPasswordLoginScroll;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;
    @BindView(R.id.mobileLogin)
    ImageView mobileLogin;

    /**
     * Holds the 30-second cooldown timer started by isFrequentOperation so onDestroy can cancel
     * it; stays null until that method's fifth call.
     */
    private Subscription subscribe;
    /**
     * Created in initData and replaceable through setPresenter; onDestroy releases it.
     */
    private LoginContract.Presenter mPresenter;

    /**
     * Trimmed field contents written by the watchers; null before the first edit, which
     * TextUtils.isEmpty treats as empty, so the button stays disabled.
     */
    private String phoneStr;
    private String psStr;
    /**
     * Counts calls to isFrequentOperation; it never resets, so every multiple of five triggers the
     * cooldown.
     */
    private int loginClickCount;
    /**
     * WeChat profile values filled in the authorization callback; they default to empty strings so
     * the extras built in wxLoginUnbind are not null before authorization.
     */
    private String wxUid = "";
    private String headUrl = "";
    private String nickname = "";
    private String unionId = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_passwordlogin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        mPresenter = new LoginPresenter(this);
        mPresenter.start();

        // Waits 200 ms so the layout has been measured before scrolling to the bottom, keeping the
        // submit area in view; the same delay is used whenever the keyboard opens.
        new Handler().postDelayed(() -> activityPasswordLoginScroll.fullScroll(View.FOCUS_DOWN), 200);
        new KeyboardChangeListener(this).setKeyBoardListener((isShow, keyboardHeight) -> {
            if (isShow) {
                new Handler().postDelayed(() -> activityPasswordLoginScroll.fullScroll(View.FOCUS_DOWN), 200);
            }
        });
        // Starts disabled; only setLoginBackground enables it, once both fields have text.
        activityPasswordLoginImgSubmit.setEnabled(false);
        activityPasswordLoginImgSubmit.setClickable(false);

    }

    @Override
    protected void addListener() {
        super.addListener();
        activityPasswordLoginImgEyes.setOnClickListener(this);
        activityPasswordLoginRelAggrementContent.setOnClickListener(this);
        activityPasswordLoginImgSubmit.setOnClickListener(this);

        wxLogin.setOnClickListener(this);
        mobileLogin.setOnClickListener(this);
        activityPasswordLoginEditPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field of only spaces counts as empty, so the hint stays visible
                // and the button stays disabled.
                phoneStr = s.toString().trim();
                if (phoneStr.length() > 0) {
                    activity_password_login_tv_account_hint.setVisibility(View.GONE);
                } else {
                    activity_password_login_tv_account_hint.setVisibility(View.VISIBLE);
                }
                setLoginBackground();
                // Only an exactly 11-character number is passed to SaveInforUtils.mPhone; shorter
                // or longer input is not saved.
                if (phoneStr.length() == 11) {
                    SaveInforUtils.mPhone(PasswordLoginActivity.this, s.toString().trim());
                }
            }
        });
        //密码输入
        activityPasswordLoginEditPasswrod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                psStr = s.toString().trim();
                if (psStr.length() > 0) {
                    activity_password_login_edit_passwrod_hint.setVisibility(View.GONE);
                } else {
                    activity_password_login_edit_passwrod_hint.setVisibility(View.VISIBLE);
                }
                setLoginBackground();
            }
        });
    }

    /**
     * Keeps clickable, enabled and background in step: e.g. phone "13800000000" with password ""
     * gives the disabled look, and typing one password character switches to the active drawable.
     */
    private void setLoginBackground() {
        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(psStr)) {
            activityPasswordLoginImgSubmit.setClickable(true);
            activityPasswordLoginImgSubmit.setEnabled(true);
            activityPasswordLoginImgSubmit.setBackground(getResources().getDrawable(R.drawable.acnv_login_bg));
        } else {
            activityPasswordLoginImgSubmit.setClickable(false);
            activityPasswordLoginImgSubmit.setEnabled(false);
            activityPasswordLoginImgSubmit.setBackground(getResources().getDrawable(R.drawable.acnv_login_bg_unpress));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_password_login_img_eyes:
                //点击密码框的眼睛，显示密码
                activityPasswordLoginImgEyes.setSelected(!activityPasswordLoginImgEyes.isSelected());
                //判断点击的眼睛是否是显示里面的密码
                if (activityPasswordLoginImgEyes.isSelected()) {
                    //设置密码显示的格式
                    activityPasswordLoginEditPasswrod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置密码以星号显示
                    activityPasswordLoginEditPasswrod.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //刷新
                activityPasswordLoginEditPasswrod.postInvalidate();
                //跳到末尾
                activityPasswordLoginEditPasswrod.setSelection(activityPasswordLoginEditPasswrod.getText().toString().length());
                break;
            case R.id.activity_password_login_rel_aggrement_content:
                //阅读服务协议
                WebviewActivity.startActivity(this, "https://www.company.example/privacy/privacy-policies.html");
                break;
            case R.id.activity_password_login_img_submit:
                //隐藏软键盘
                hideKeyboard();
                //点击登录
                //防止重复点击
                activityPasswordLoginImgSubmit.setEnabled(false);
                activityPasswordLoginImgSubmit.setClickable(false);
                enableLoading(true);
                login();
                break;
            case R.id.wxLogin: {
                //微信登录
                enableLoading(true);
                try {
                    Platform platformwechat = ShareSDK.getPlatform(Wechat.NAME);
                    // Drops any stored WeChat account first so authorize asks for authorization
                    // again.
                    platformwechat.removeAccount(true);
                    platformwechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // uid, head image and unionid go to the presenter; nickname is kept
                            // only for wxLoginUnbind.
                            wxUid = platform.getDb().getUserId();
                            headUrl = platform.getDb().getUserIcon();
                            nickname = platform.getDb().getUserName();
                            unionId = platform.getDb().get("unionid");
                            mPresenter.wxLogin(wxUid, headUrl, unionId);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权失败");
                            LogUtils.d("微信授权失败：\n" + platform.getName() + "\n" + throwable.getMessage() + "\n" + throwable.getLocalizedMessage());

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权取消");
                            LogUtils.d("微信授权取消");
                        }

                    });
                    platformwechat.authorize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.mobileLogin:
                // Closes this screen after opening the phone-entry screen, so back does not return
                // here.
                NewRegisterActivityEditPhone.startActivity(this);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 主账号密码登录
     */
    public void login() {
        // Accepts a trimmed phone of 8 or 11 characters and a password of at least 6; e.g. "12345"
        // fails the first check. Each failure undoes onClick's disabled state and loading before
        // returning.
        if (TextUtils.isEmpty(phoneStr) || (phoneStr.length() != 11 && phoneStr.length() != 8)) {
            ToastUtil.showShort(this, "请输入11位手机号");
            activityPasswordLoginImgSubmit.setEnabled(true);
            activityPasswordLoginImgSubmit.setClickable(true);
            enableLoading(false);
            return;
        }
        if (TextUtils.isEmpty(psStr) || psStr.length() < 6) {
            ToastUtil.showShort(this, "请输入6位或以上的密码");
            activityPasswordLoginImgSubmit.setEnabled(true);
            activityPasswordLoginImgSubmit.setClickable(true);
            enableLoading(false);
            return;
        }
        // Sends null as the third argument and selects the password mode through
        // LoginActivity.LOGIN_PASSWORD.
        mPresenter.login(phoneStr, psStr, null, LoginActivity.LOGIN_PASSWORD);
    }

    /**
     * 判断是否频繁的点击登录
     */
    private boolean isFrequentOperation() {
        // On calls 5, 10, 15 and so on it disables the button for 30 seconds and returns true;
        // other calls return false and change nothing.
        loginClickCount++;
        if (loginClickCount % 5 == 0) {
            activityPasswordLoginImgSubmit.setEnabled(false);
            activityPasswordLoginImgSubmit.setClickable(false);
            ToastUtil.showShort(this, "您操作过于频繁,请30秒后重试");
            activityPasswordLoginImgSubmit.setBackground(getResources().getDrawable(R.drawable.acnv_login_bg_unpress));
            // Observable.empty emits no items, so after the 30-second delay only onCompleted runs,
            // on the main thread, restoring the enabled button and active background.
            subscribe = Observable.empty().delay(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    activityPasswordLoginImgSubmit.setClickable(true);
                    activityPasswordLoginImgSubmit.setEnabled(true);
                    activityPasswordLoginImgSubmit.setBackground(getResources().getDrawable(R.drawable.acnv_login_bg));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * 登录成功加载完成数据，底部显示主菜单
     *
     * @param user User登录成功的实体类
     */
    @Override
    public void loginSuccess(User user) {
        // A user with an empty head image and nickname "匿名" is sent to profile setup as a new
        // user; otherwise a null or non-staff user opens the shop web page and staff open
        // HomeMainActivity.
        if (user != null && (TextUtils.isEmpty(user.getHeadimg())) && "匿名".equals(user.getNickname())) {
            // 如果用户昵称为匿名并且头像为空,跳转到个人设置页面
            PersonalProFileActivity.startActivity(this, PersonalProFileActivity.START_TYPE_NEW_USER);
        } else {
            if (user == null || !user.isStaff()) {
                CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
            } else {
                startActivity(new Intent(this, HomeMainActivity.class));
            }
        }
        // Closes this screen and any open NewRegisterActivity so back navigation skips the login
        // flow.
        finish();
        //finish注册相关页面
        ActivityTaskManager.getActivityManager().finishActivity(NewRegisterActivity.class);
    }

    /**
     * 微信登录成功加载完成数据，底部显示主菜单
     *
     * @param user User登录成功的实体类
     */
    @Override
    public void wxLoginSuccess(User user) {
        // Routes by staff flag only, without the new-user profile check done in loginSuccess.
        if (!user.isStaff()) {
            CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        enableLoading(false);
        finish();
    }

    /**
     * 微信未绑定
     *
     * @param msg 返回extra
     */
    @Override
    public void wxLoginUnbind(String msg) {
        // Opens the phone-entry screen with the captured WeChat uid, head image and nickname so
        // the phone can be bound; unionId is not passed and this screen stays open.
        enableLoading(false);
        ToastUtil.showShort(this, "请输入手机号绑定微信");
        Intent intent = new Intent();
        intent.setClass(PasswordLoginActivity.this, NewRegisterActivityEditPhone.class);
        //微信登录
        intent.putExtra("wxUid", wxUid);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickname", nickname);
        startActivity(intent);
    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Re-enables the button and hides loading so the user can retry after any server-side
        // failure.
        activityPasswordLoginImgSubmit.setEnabled(true);
        activityPasswordLoginImgSubmit.setClickable(true);
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    /**
     * No action here: this screen sends no SMS code.
     */
    @Override
    public void sendSmsCodeSuccess(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and cancels a pending cooldown timer so its callback cannot touch
        // views after destruction.
        mPresenter.onDestroy();
        if (subscribe != null) subscribe.unsubscribe();
    }
}
