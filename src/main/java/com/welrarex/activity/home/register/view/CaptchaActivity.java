/*
 * Runs the second step of phone sign-in. It shows the number a code was sent to, collects the
 * digits through a PhoneCode view and logs in through LoginPresenter as soon as the code is
 * complete. The phone number, WeChat id, avatar URL and nickname all arrive as intent extras and
 * are passed unchanged to newLogin. The presenter answers through the LoginContract callbacks,
 * which turn the loading indicator off and then either route the user onward or show the error as
 * a toast. The next_step button asks for a new code and is disabled again while that request is
 * pending.
 */
package com.welrarex.activity.home.register.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.login.LoginContract;
import com.welrarex.activity.home.login.LoginPresenter;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.SmsView;

public class CaptchaActivity extends BaseActivity implements PhoneCode.OnInputListener, View.OnClickListener, LoginContract.View.Login {
    private LoginContract.Presenter presenter;
    @BindView(R.id.slv)
    ScrollView scrollView;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.next_step)
    RelativeLayout next_step;
    @BindView(R.id.edit_phoneCode)
    PhoneCode phoneCode;
    @BindView(R.id.login_sms_text)
    SmsView login_sms_text;
    @BindView(R.id.login_aggrement_tv)
    TextView login_aggrement_tv;
    @BindView(R.id.registIcon)
    ImageView registIcon;
    private String phone;
    /**
     * Holds the code PhoneCode last reported as complete; it is reset to an empty string whenever
     * the input changes.
     */
    private String code;
    private String wxUid;
    private String headUrl;
    private String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // These WeChat extras are null when the starting intent did not carry them, and they are
        // forwarded to newLogin as they are.
        wxUid = getIntent().getStringExtra("wxUid");
        headUrl = getIntent().getStringExtra("headUrl");
        nickname = getIntent().getStringExtra("nickname");
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        phoneNum.setText("已发送4位验证码至 " + phone);
        // The 200 ms delay lets layout finish before scrolling to the bottom, which keeps the code
        // input in view; the keyboard listener below repeats this each time the keyboard opens.
        new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 200);
        // The screen treats a code as already sent on entry, so login_sms_text starts in its sent
        // state together with next_step.
        login_sms_text.smsSendSuccess(next_step);
        phoneCode.setOnInputListener(this);
        next_step.setOnClickListener(this);
        login_sms_text.setOnClickListener(this);
        registIcon.setOnClickListener(this);
        login_aggrement_tv.setOnClickListener(this);
        next_step.setClickable(false);
        new KeyboardChangeListener(this).setKeyBoardListener((isShow, height) -> {
            if(isShow) new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 200);
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.newcaptchalayout;
    }

    /**
     * 状态栏透明化并且文字黑色
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setStatusBarTextColor(this, true);
        }
    }


    @Override
    public void onSucess(String str) {
        code = str;
        enableLoading(true);
        presenter.newLogin(code, phone, nickname, 3, 1, headUrl, wxUid,2);
    }

    @Override
    public void onInput() {
        // Any edit makes the previously completed code invalid, and asking for a new code stays
        // blocked.
        code = "";
        next_step.setClickable(false);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registIcon:
                finish();
                break;
            case R.id.next_step:
                // Requests a fresh code for the same phone, then greys out and disables next_step
                // and puts login_sms_text back into its sent state, as initData does on entry.
                enableLoading(true);
                presenter.getSmsCode(phone);
                next_step.setClickable(false);
                next_step.setBackgroundResource(R.drawable.acnv_login_bg_unpress);
                login_sms_text.smsSendSuccess(next_step);
                break;
            case R.id.login_aggrement_tv:
                WebviewActivity.startActivity(this, HttpUrl.COMMUNITY_URL + "user/clause");
                break;
        }
    }

    @Override
    public void sendSmsCodeSuccess(String msg) {
        enableLoading(false);
        next_step.setClickable(false);
    }

    @Override
    public void loginSuccess(User loginInfo) {
        enableLoading(false);
        // Non-staff users go to the shop web home and staff go to HomeMainActivity; the exit call
        // then hands the tracked activities to ActivityTaskManager.
        if (!loginInfo.isStaff()) {
            CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        ActivityTaskManager.getActivityManager().exit(false);
    }

    @Override
    public void wxLoginSuccess(User loginInfo) {

    }

    @Override
    public void wxLoginUnbind(String wxUid) {

    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }
}
