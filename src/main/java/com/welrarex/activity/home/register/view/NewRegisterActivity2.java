/*
 * Runs the phone-number and WeChat entry screen of registration and login. When the typed text is
 * exactly 11 characters, the next-step button turns clickable. A tap asks LoginPresenter for an
 * SMS code, and sendSmsCodeSuccess then opens CaptchaActivity with the phone and any WeChat
 * identity stored earlier. The WeChat button clears ShareSDK's cached authorization and authorizes
 * again. The returned uid, icon, name and unionid go into shared fields before presenter.wxLogin,
 * which answers through wxLoginSuccess, wxLoginUnbind or showErrorMessage. onCreate asks for
 * runtime permissions, and only when every one is granted does it check the server version and
 * possibly show an update dialog.
 */
package com.welrarex.activity.home.register.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.User;
import com.welrarex.model.community.VersionModel;
import com.welrarex.single.UpdateVersionCode;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.AppInfoUtils;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.List;

/**
 * 注册界面
 */
public class NewRegisterActivity2 extends BaseActivity implements View.OnClickListener, LoginContract.View, OnPermission {

    /**
     * Starts unclickable (see initData), then is toggled by the text watcher, by each tap and by
     * the presenter callbacks that re-enable it.
     */
    @BindView(R.id.next_step)
    ImageView next_step;
    @BindView(R.id.edit_phoneNumber)
    EditText edit_phoneNumber;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;
    @BindView(R.id.pwdLogin)
    ImageView pwdLogin;
    @BindView(R.id.headImg)
    ImageView headImg;

    /**
     * Built in initData rather than received through setPresenter, which ignores its argument.
     */
    LoginContract.Presenter presenter;
    public static final int LOGIN_PASSWORD = 1;

    /**
     * WeChat identity from the latest successful authorization; these stay empty until then and
     * are forwarded to CaptchaActivity in sendSmsCodeSuccess, while unionId only goes to
     * presenter.wxLogin.
     */
    private String wxUid = "";
    private String headUrl = "";
    private String nickname = "";
    private String unionId = "";


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewRegisterActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("环信服务器连接状态------------" + EMClient.getInstance().isConnected());
        LogUtils.d("环信登录状态-------------" + EMClient.getInstance().isLoggedInBefore());
        setStatusBar();
        // The result comes back through hasPermission or noPermission, and that is the only path
        // that starts the version check.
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

    /**
     * 获取版本更新
     */
    private void updateVersionCode(){
        // The error and completion callbacks are empty, so a failed check shows nothing and the
        // screen carries on.
        UpdateVersionCode.getInstance().publicVersion(this).subscribe(new ExceptionObserver<VersionModel>() {
            @Override
            protected void onError(ApiException e) {

            }

            @Override
            public void onNext(VersionModel versionModel) {
                versionModelResult(versionModel);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 版本更新之后
     */
    private void versionModelResult(final VersionModel versionModel){
        // The dialog is built only when the server number exceeds the installed version code; for
        // example, server 12 against installed 11 shows it, and 11 against 11 does nothing.
        int thisVerCode = AppInfoUtils.getVerCode(this);
        if (versionModel.getNumber() > thisVerCode) {
            View inflate = View.inflate(this, R.layout.dialog_updatevresion, null);
            DialogUtils dialogUtils = new DialogUtils();
            final Dialog dialog = dialogUtils.getDialog(this, inflate);
            TextView tv_title = inflate.findViewById(R.id.dialog_updatevresion_tv_title);
            TextView tv_content = inflate.findViewById(R.id.dialog_updatevresion_tv_content);
            TextView tv_off = inflate.findViewById(R.id.dialog_updatevresion_tv_off);

            tv_title.setText(versionModel.getName());
            tv_content.setText(versionModel.getMemo());

            // For a forced update the dismiss button is hidden and back and outside touches are
            // disabled, so the affirm button is the only control left.
            if (versionModel.getForce()) {
                tv_off.setVisibility(View.GONE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            inflate.findViewById(R.id.dialog_updatevresion_tv_off).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            inflate.findViewById(R.id.dialog_updatevresion_tv_affirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the download URL with ACTION_VIEW; a forced update keeps the dialog
                    // open, so the user still faces it on returning to the app.
                    Uri uri = Uri.parse(versionModel.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    if (!versionModel.getForce()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers with the task manager whose exit(true) is called in onBackPressed.
        ActivityTaskManager.getActivityManager().addActivity(this);
        next_step.setOnClickListener(this);
        // Stays unclickable until the text watcher sees exactly 11 characters.
        next_step.setClickable(false);
        wxLogin.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        presenter = new LoginPresenter(this);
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
                // Counts the raw text, not the trimmed text; for example, ten digits plus a
                // trailing space make 11 and enable the button, but onClick trims to 10 and shows
                // the toast instead.
                if (s.toString().length() == 11) {
                    next_step.setClickable(true);
                    next_step.setImageResource(R.drawable.register_nextstep_pressed);
                } else {
                    next_step.setClickable(false);
                    next_step.setImageResource(R.drawable.register_nextstep_unpress);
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
        return R.layout.newregisterlayout;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                // Trimmed before the length check, so this can disagree with the watcher's
                // untrimmed count.
                String phoneNumber = edit_phoneNumber.getText().toString().trim();
                if (phoneNumber.length() == 11) {
                    enableLoading(true);
                    presenter.getSmsCode(phoneNumber);
                } else {
                    ToastUtil.showShort(this, "请输入11位手机号");
                }
                // Disabled after every tap, in both branches. On success or error the presenter
                // callbacks re-enable it; after the short-number toast it stays disabled until an
                // edit brings the text back to 11 characters.
                next_step.setClickable(false);
                break;
            case R.id.pwdLogin:
                //调到密码登录
                PasswordLoginActivity.startActivity(this);
                break;
            case R.id.wxLogin:
                enableLoading(true);
                try {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    // Forces a fresh WeChat authorization each time instead of reusing a cached
                    // one.
                    wechat.removeAccount(true); //移除授权状态和本地缓存，下次授权会重新授权
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                            // The loading state is not cleared here; it is cleared by whichever
                            // presenter callback answers wxLogin.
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
                    // Any exception from ShareSDK setup is caught and only printed.
                    wechat.authorize();//单独授权
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void sendSmsCodeSuccess(String phone) {
        // wxUid, headUrl and nickname are still empty unless a WeChat authorization completed
        // earlier on this screen, for example one answered by wxLoginUnbind.
        enableLoading(false);
        next_step.setClickable(true);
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
        next_step.setClickable(true);
        enableLoading(false);
        // Non-staff users go to the shop web page and staff go to HomeMainActivity; either way
        // this screen is finished.
        if (!user.isStaff()) {
            CommonWebViewActivity.startActivity(this, "电商首页", HttpUrl.SHOP_HOME_URL);
        } else {
            startActivity(new Intent(this, HomeMainActivity.class));
        }
        finish();
    }

    @Override
    public void wxLoginUnbind(String wxUid) {
        next_step.setClickable(true);
        enableLoading(false);
        headImg.setVisibility(View.VISIBLE);
        GlideUtils.loadAvatarImage(wxUid, this, headImg);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        next_step.setClickable(true);
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the task manager's exit(true).
        super.onBackPressed();
        ActivityTaskManager.getActivityManager().exit(true);
    }

    @Override
    public void noPermission(List<String> deniedList, boolean isAll) {
        // Logs only those entries in the denied list that isHasPermission still reports as held;
        // other denied entries are not reported.
        for (int i = 0; i < deniedList.size(); i++) {
            if (EsayPermissions.isHasPermission(this, deniedList.get(i))) {
                LogUtils.d("当前权限：" + deniedList.get(i) + "----------" + EsayPermissions.isHasPermission(this, deniedList.get(i)));
            }
        }
        // isAll here marks permanent denial, which only produces a toast.
        if (isAll){
            ToastUtil.showShort(this, "被永久拒绝授权，请手动授予权限");
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // The version check runs only when isAll is true, so a partial grant skips it.
        if (isAll){
            updateVersionCode();
        }

    }
}
