/*
 * Settings screen that shows the masked account mobile and routes taps to cache clearing, logout,
 * phone or password change, about, terms, blacklist, version check and privacy settings. initData
 * builds a SettingPresenter, which must hand itself back through setPresenter before start is
 * called. Logout and the version check turn on the loading indicator; showErrorMessage and the
 * version observer turn it off. The version check compares the server build number with the
 * installed one and shows an update dialog, which cannot be dismissed when the update is forced.
 */
package com.welrarex.activity.home.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.comminty.blacklist.BlackListActivity;
import com.welrarex.activity.home.change.view.ChangePhoneNumActivity;
import com.welrarex.activity.home.forget.ForgetPasswordActivity;
import com.welrarex.activity.home.setting.aboutus.AboutUsActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.QueryReportPermissionModel;
import com.welrarex.model.community.User;
import com.welrarex.model.community.VersionModel;
import com.welrarex.single.UpdateVersionCode;
import com.welrarex.utils.AppInfoUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements SettingContract.View, CompoundButton.OnCheckedChangeListener {
    /**
     * Name of the boolean extra written by the two-argument startActivity.
     */
    public static final String KEY_ALLOW = "KEY_ALLOW";
    @BindView(R.id.setting_about_us_btn)
    TextView settingAboutUsBtn;
    @BindView(R.id.setting_clean_catch_btn)
    TextView settingCleanCatchBtn;
    @BindView(R.id.setting_exit_btn)
    TextView settingExitBtn;
    @BindView(R.id.setting_update_phone_btn)
    RelativeLayout settingUpdatePhoneBtn;
    @BindView(R.id.setting_phone_tv)
    TextView settingPhoneTv;
    @BindView(R.id.setting_user_terms_btn)
    TextView settingUserTermsBtn;
    @BindView(R.id.setting_update_password)
    TextView settingUpdatePassword;
    @BindView(R.id.setting_update)
    TextView setting_update;
    @BindView(R.id.privacySetting)
    TextView privacySetting;
    private SettingContract.Presenter presenter;

    private String mobile;


    private QueryReportPermissionModel queryReportPermission;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, boolean allowTranscript) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_ALLOW, allowTranscript);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("设置");
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        new SettingPresenter(this);
        // The new SettingPresenter is not kept here, so this call relies on the field having been
        // assigned through setPresenter during construction.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = UserManager.getInstance().getUser();
        getIntent().getBooleanExtra(KEY_ALLOW, true);
        if (user != null) {
            mobile = user.getMobile();
            // Keeps the first three characters, puts "****" in place of indexes 3 to 6, and keeps
            // the rest from index 7. For example, "12345678901" becomes "123****8901". The mobile
            // needs at least seven characters. The masked value is also what the phone-change and
            // password screens receive as phone_num.
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            settingPhoneTv.setText(mobile);
        }
    }

    @Override
    public void showAllowTranscript(boolean allowTranscript) {

    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String error) {
        // Also used by the version check's error path, so a failed request always clears the
        // loading indicator before the toast.
        enableLoading(false);
        showToast(error);
    }

    /**
     * 版本更新结果
     */
    private void versionModelResult(VersionModel model) {
        int code = AppInfoUtils.getVerCode(this);
        // An update is offered only when the server number is strictly greater than the installed
        // version code. Server 12 against installed 11 shows the dialog; 11 or lower shows the
        // already-latest toast.
        if (model.getNumber() > code) {
            View view = View.inflate(this, R.layout.dialog_updatevresion, null);
            Dialog mydialog = new DialogUtils().getDialog(this, view);
            TextView name = (TextView) view.findViewById(R.id.dialog_updatevresion_tv_title);
            TextView memo = (TextView) view.findViewById(R.id.dialog_updatevresion_tv_content);
            TextView quxiao = (TextView) view.findViewById(R.id.dialog_updatevresion_tv_off);
            TextView version_name = (TextView) view.findViewById(R.id.version_name);
            version_name.setText(model.getVersion());
            name.setText(model.getName());
            memo.setText(model.getMemo());

            // A forced update hides the cancel button and blocks back-press and outside-touch
            // dismissal.
            if (model.getForce()) {
                quxiao.setVisibility(View.GONE);
                mydialog.setCancelable(false);
                mydialog.setCanceledOnTouchOutside(false);
            }

            view.findViewById(R.id.dialog_updatevresion_tv_off).setOnClickListener(v -> {
                mydialog.dismiss();
            });
            view.findViewById(R.id.dialog_updatevresion_tv_affirm).setOnClickListener(v -> {
                Uri uri = Uri.parse(model.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                // After opening the download URL, a forced dialog stays open, so the user cannot
                // continue without updating.
                if (!model.getForce()) {
                    mydialog.dismiss();
                }
            });
        } else {
            ToastUtil.showShort(this, "已经是最新版本");
        }
    }

    /**
     * 版本更新
     */
    private void updateVersionCode() {
        // The result is handled in versionModelResult before loading is switched off. On failure,
        // showErrorMessage switches loading off.
        UpdateVersionCode.getInstance().publicVersion(this).subscribe(new ExceptionObserver<VersionModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException e) {
                showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(VersionModel versionModel) {
                versionModelResult(versionModel);
                enableLoading(false);
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }


    @OnClick({R.id.setting_clean_catch_btn, R.id.setting_exit_btn, R.id.setting_update_phone_btn, R.id.setting_about_us_btn,
            R.id.setting_user_terms_btn, R.id.setting_update_password, R.id.setting_blacklist_btn, R.id.setting_update, R.id.privacySetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_clean_catch_btn:
                showOptionDialog("是否清除缓存？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideUtils.clearDiskCache(SettingActivity.this);
                        showToast("清除成功");
                        dismissDialog();
                    }
                });
                break;
            case R.id.setting_exit_btn:
                // Records an analytics event before the confirmation dialog, so it counts taps,
                // not confirmed logouts.
                MobclickAgent.onEvent(this, "ls_click_mypage_exit_current");
                showOptionDialog("是否退出当前账号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        enableLoading(true);
                        // The presenter reports the outcome through loginOutSuccess or
                        // showErrorMessage.
                        presenter.userLoginOut();
                    }
                });
                break;
            case R.id.setting_update_phone_btn:
                startActivity(new Intent(this, ChangePhoneNumActivity.class).putExtra("phone_num", mobile));
                break;
            case R.id.setting_about_us_btn:
                AboutUsActivity.startActivity(this);
                break;
            case R.id.setting_user_terms_btn:
                WebviewActivity.startActivity(this, "https://policy.example/privacy/privacy-policies.html");
                break;
            case R.id.setting_update_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class).putExtra("phone_num", mobile));
                break;
            case R.id.setting_blacklist_btn:
                BlackListActivity.startActivity(this);
                break;
            case R.id.setting_update:

                enableLoading(true);
                updateVersionCode();
                break;
            case R.id.privacySetting:
                // There is no break, so this case falls through to default, which does nothing
                // more.
                startActivity(new Intent().setClass(this,PrivacySettingActivity.class));
            default:
                break;
        }
    }

    @Override
    public void loginOutSuccess() {
        // Stores the logout state in preferences before broadcasting JUMPLOGIN through the
        // application context.
        PreferencesUtils.putSharePre(SettingActivity.this, "isloginout", 7);
        BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
    }

    @Override
    public void showQueryReportPermissionModel(QueryReportPermissionModel queryReportPermission) {
        // Holds the latest report-permission model; showUpdatePermission clears it.
        this.queryReportPermission = queryReportPermission;
    }

    @Override
    public void showUpdatePermission() {
        queryReportPermission = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction so the presenter can release its work once the screen is gone.
        presenter.onDestroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting2;
    }


}
