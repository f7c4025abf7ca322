/*
 * Runs a phone-entry variant of the same SMS and WeChat login flow, with login_rl as the submit
 * control. A trimmed 11-character number enables login_rl, and a hint is shown while the field is
 * blank. It may be opened with WeChat identity extras, which hide the bottom area and are
 * forwarded to CaptchaActivity once the SMS code is sent. A new WeChat authorization here
 * overwrites those fields. An unbound account only gets a toast asking for a phone number, and a
 * permission grant starts nothing.
 */
package com.welrarex.activity.home.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.activity.home.login.LoginContract;
import com.welrarex.activity.home.login.LoginPresenter;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.List;

/**
 * 注册界面 输入手机号
 */
public class NewRegisterActivityEditPhone extends BaseActivity implements View.OnClickListener, LoginContract.View, OnPermission {

    @BindView(R.id.login_rl)
    RelativeLayout login_rl;
    @BindView(R.id.edit_phoneNumber)
    EditText edit_phoneNumber;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;
    @BindView(R.id.passwordLogin)
    ImageView passwordLogin;
    @BindView(R.id.hintText)
    TextView hintText;

    /**
     * Built in initData; setPresenter ignores its argument.
     */
    LoginContract.Presenter presenter;

    /**
     * Overwritten in initData from intent extras, so without those extras these become null rather
     * than empty.
     */
    private String wxUid = "";
    private String headUrl = "";
    private String nickname = "";
    private String unionId = "";


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewRegisterActivityEditPhone.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("环信服务器连接状态------------" + EMClient.getInstance().isConnected());
        LogUtils.d("环信登录状态-------------" + EMClient.getInstance().isLoggedInBefore());
        setStatusBar();
        EsayPermissions.with(this)
                .permission(
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.CALL_PHONE")
                .request(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityTaskManager.getActivityManager().addActivity(this);
        wxLogin.setOnClickListener(this);
        login_rl.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        presenter = new LoginPresenter(this);
        // getStringExtra returns null when an extra is absent, and null is what sendSmsCodeSuccess
        // then forwards.
        wxUid = getIntent().getStringExtra("wxUid");
        headUrl = getIntent().getStringExtra("headUrl");
        nickname = getIntent().getStringExtra("nickname");
        // TextUtils.isEmpty is true for both null and "", so bottomRL stays visible whenever no
        // WeChat uid was passed in.
        if (!TextUtils.isEmpty(wxUid)){
            findViewById(R.id.bottomRL).setVisibility(View.GONE);
        }
        presenter.start();
        edit_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed here, unlike the untrimmed check on the other screen; "13812345678 "
                // trims to 11 characters and enables login_rl.
                String phone = s.toString().trim();
                // A field holding only spaces counts as blank and shows the hint.
                if (TextUtils.isEmpty(phone)) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                }
                // Matches onClick's trimmed length check, so an enabled login_rl always passes it.
                if (phone.length() == 11) {
                    login_rl.setClickable(true);
                    login_rl.setBackgroundResource(R.drawable.acnv_login_bg);
                } else {
                    login_rl.setClickable(false);
                    login_rl.setBackgroundResource(R.drawable.acnv_login_bg_unpress);
                }
            }
        });
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setStatusBarTextColor(this, true);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.newregisterlayout_editphone;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_rl:
                String phoneNumber = edit_phoneNumber.getText().toString().trim();
                if (phoneNumber.length() == 11) {
                    enableLoading(true);
                    presenter.getSmsCode(phoneNumber);
                } else {
                    ToastUtil.showShort(this, "请输入11位手机号");
                }
                // Disabled after every tap; sendSmsCodeSuccess and showErrorMessage re-enable it,
                // and so does an edit that leaves 11 characters.
                login_rl.setClickable(false);
                break;
            case R.id.passwordLogin:
                //调到密码登录
                PasswordLoginActivity.startActivity(this);
                // Unlike the other screen, this one finishes itself after opening password login.
                finish();
                break;
            case R.id.wxLogin:
                enableLoading(true);
                try {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    // Forces a fresh WeChat authorization instead of reusing a cached one.
                    wechat.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                            // Replaces any identity received through the intent, so the later SMS
                            // success forwards this new one.
                            wxUid = plat.getDb().getUserId();
                            headUrl = plat.getDb().getUserIcon();
                            nickname = plat.getDb().getUserName();
                            unionId = plat.getDb().get("unionid");
                            //成功
                            presenter.wxLogin(wxUid, headUrl, unionId);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权失败");
                            LogUtils.d("微信授权失败：" + "\n" + platform.getName() + "\n" + throwable.getMessage() + "\n" + throwable.getLocalizedMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权取消");
                            LogUtils.d("微信授权取消");
                        }
                    });
                    wechat.authorize();//单独授权
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void sendSmsCodeSuccess(String phone) {
        // Forwards whatever identity the fields hold at this point: intent extras, a newer WeChat
        // authorization, or null.
        enableLoading(false);
        login_rl.setClickable(true);
        Intent intent = new Intent();
        intent.setClass(this, CaptchaActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("wxUid", wxUid);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickname", nickname);
        startActivity(intent);
    }

    @Override
    public void wxLoginSuccess(User user) {
        // Non-staff users go to the shop web page and staff go to HomeMainActivity; login_rl is
        // not re-enabled because the screen finishes.
        if (!user.isStaff()) {
            CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        enableLoading(false);
        finish();
    }

    @Override
    public void wxLoginUnbind(String wxUid) {
        // The authorized identity stays in the fields, so entering a phone and getting an SMS code
        // passes it on for binding.
        enableLoading(false);
        ToastUtil.showShort(this, "请输入手机号绑定微信");
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        ToastUtil.showShort(this, errorMsg);
        login_rl.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the task manager's exit(true).
        ActivityTaskManager.getActivityManager().exit(true);
    }

    @Override
    public void noPermission(List<String> deniedList, boolean isAll) {
        for (int i = 0; i < deniedList.size(); i++) {
            // Logs only those entries in the denied list that isHasPermission still reports as
            // held.
            if (EsayPermissions.isHasPermission(this, deniedList.get(i))) {
                LogUtils.d("当前权限：" + deniedList.get(i) + "----------" + EsayPermissions.isHasPermission(this, deniedList.get(i)));
            }
        }
        if (isAll){
            ToastUtil.showShort(this, "被永久拒绝授权，请手动授予权限");
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {

    }
}
