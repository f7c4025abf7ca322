/*
 * Acts as the sign-in entry screen, offering phone-number login, password login and WeChat login.
 * On creation it requests runtime permissions and shows a privacy dialog until the user accepts it
 * once. Acceptance is stored under the "showProcotol" preference, so the dialog is skipped on
 * later launches. WeChat login runs in two stages. First, ShareSDK authorization fills wxUid,
 * headUrl, nickname and unionId. Then presenter.wxLogin answers through wxLoginSuccess, which
 * routes the user and finishes, or through wxLoginUnbind, which opens NewRegisterActivityEditPhone
 * with those values so a phone number can be bound.
 */
package com.welrarex.activity.home.register.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.home.login.LoginContract;
import com.welrarex.activity.home.login.LoginPresenter;
import com.welrarex.activity.home.login.PasswordLoginActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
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

public class NewRegisterActivity extends BaseActivity implements View.OnClickListener, LoginContract.View, OnPermission {

    @BindView(R.id.wxLogin_rl)
    RelativeLayout wxLogin_rl;

    @BindView(R.id.activity_password_login_rel_aggrement_content)
    RelativeLayout activityPasswordLoginRelAggrementContent;
    @BindView(R.id.pwdLogin)
    ImageView pwdLogin;
    @BindView(R.id.phoneLogin_rl)
    RelativeLayout phoneLogin_rl;

    LoginContract.Presenter presenter;
    /**
     * These start as empty strings and are overwritten only in the ShareSDK onComplete callback.
     */
    private String wxUid = "";
    private String headUrl = "";
    private String nickname = "";
    private String unionId = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.newregisterlayout1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the chat client's connection and earlier-login state; nothing below depends on
        // these values.
        LogUtils.d("环信服务器连接状态------------" + EMClient.getInstance().isConnected());
        LogUtils.d("环信登录状态-------------" + EMClient.getInstance().isLoggedInBefore());

        setStatusBar();

        // This activity is passed as the OnPermission callback, so the results arrive in
        // noPermission and hasPermission.
        EsayPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE
                ).request(this);

        // The flag defaults to false, so the first launch, and every launch before the user
        // accepts, shows the privacy dialog.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "showProcotol", false)) {
            showDialog();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.impDialog_style);
        View view = LayoutInflater.from(this).inflate(R.layout.acnv_dialog_reg, null);

        // The custom layout is set on the window after show(), so it replaces the content
        // AlertDialog installs when shown; neither outside touches nor the back key can dismiss
        // the dialog.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        WebView webView = view.findViewById(R.id.webview);
        final TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);

        dialog.setOnCancelListener(dialogInterface -> finish());

        sure.setOnClickListener(v -> {
            dialog.dismiss();

            // Saving the flag here is what stops onCreate from calling showDialog on the next
            // launch.
            SharedPreferencesUtils.setParam(this, "showProcotol", true);
        });

        cancel.setOnClickListener(v -> {
            // Declining closes this screen, so it cannot be used without accepting.
            finish();
        });

        webView.loadUrl("https://policy.example/privacy/privacy-policies.html");

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen with ActivityTaskManager, whose exit call is used by onBackPressed
        // here and by CaptchaActivity after login.
        ActivityTaskManager.getActivityManager().addActivity(this);
        phoneLogin_rl.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        activityPasswordLoginRelAggrementContent.setOnClickListener(this);
        wxLogin_rl.setOnClickListener(this);
        // The presenter is created only here, so the click handlers and the WeChat callback depend
        // on initData having run.
        presenter = new LoginPresenter(this);
        presenter.start();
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
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_password_login_rel_aggrement_content:
                WebviewActivity.startActivity(this, "https://policy.example/privacy/privacy-policies.html");
                break;
            case R.id.phoneLogin_rl:
                // Phone login and password login each replace this screen: the target is started
                // and then this activity finishes.
                NewRegisterActivityEditPhone.startActivity(this);
                finish();
                break;
            case R.id.pwdLogin:
                PasswordLoginActivity.startActivity(this);
                finish();
                break;
            case R.id.wxLogin_rl:
                // The loading indicator switched on here is turned off by onError, by onCancel, or
                // by whichever presenter callback answers wxLogin; onComplete leaves it on.
                enableLoading(true);
                try {
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    // Removing the stored account first makes authorize() ask WeChat again instead
                    // of reusing a cached authorization.
                    platform.removeAccount(true);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // These four values come from ShareSDK's stored profile of the
                            // authorized account. wxUid, headUrl and unionId go to wxLogin, while
                            // nickname is kept for a possible phone binding.
                            wxUid = platform.getDb().getUserId();
                            headUrl = platform.getDb().getUserIcon();
                            nickname = platform.getDb().getUserName();
                            unionId = platform.getDb().get("unionid");
                            presenter.wxLogin(wxUid, headUrl, unionId);
                        }

                        public void onError(Platform platform, int i, Throwable throwable) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权失败");
                            LogUtils.d("微信授权失败：" + "\n" + platform.getName() + "\n" + throwable.getMessage() + "\n" + throwable.getLocalizedMessage());
                        }

                        public void onCancel(Platform platform, int i) {
                            enableLoading(false);
                            ToastUtil.showShort(LSApplication.getInstance(), "微信授权取消");
                            LogUtils.d("微信授权取消");
                        }
                    });
                    platform.authorize();
                } catch (Exception e) {
                    // Exceptions thrown while setting up or starting authorization are printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    @Override
    public void sendSmsCodeSuccess(String msg) {
    }

    @Override
    public void wxLoginSuccess(User loginInfo) {
        // The routing matches CaptchaActivity.loginSuccess: non-staff users go to the shop web
        // home and staff go to HomeMainActivity; afterwards only this activity finishes.
        if (!loginInfo.isStaff()) {
            CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        enableLoading(false);
        finish();
    }

    @Override
    public void wxLoginUnbind(String msg) { // 微信登陆成功，还需要绑定手机号
        // Unlike wxLoginSuccess, this screen stays open beneath the binding screen; the extras use
        // the same keys CaptchaActivity reads.
        enableLoading(false);

        ToastUtil.showShort(this, "请输入手机号绑定微信");

        Intent intent = new Intent();
        intent.setClass(this, NewRegisterActivityEditPhone.class);
        intent.putExtra("wxUid", wxUid);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickname", nickname);

        startActivity(intent);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, exit(true) is passed to ActivityTaskManager, unlike the
        // exit(false) used after phone login.
        ActivityTaskManager.getActivityManager().exit(true);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // Only permissions in the denied list that now check as held are logged; the others are
        // passed over silently.
        for (int i = 0; i < denied.size(); i++) {
            if (EsayPermissions.isHasPermission(this, denied.get(i))) {
                LogUtils.d("当前权限：" + denied.get(i) + "----------" + EsayPermissions.isHasPermission(this, denied.get(i)));
            }
        }
        // quick marks a permanent denial, and in that case the user is told to grant the
        // permissions manually.
        if (quick)
            ToastUtil.showShort(this, "被永久拒绝授权，请手动授予权限");
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {

    }
}
