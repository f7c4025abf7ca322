/*
 * Runs the home screen as one activity that swaps tab fragments inside home_main_content. initData
 * builds the fixed fragments, wires the tab group to showTab and checks the chat tab. It then
 * starts the presenter requests, the app-config request and the two broadcast receivers before
 * opening any launch link. Answers come back through the View callbacks and the config observer:
 * account info goes to the chat and mine fragments, and the workbench flag to the mine fragment.
 * Either the config or the active result can reveal the active tab, whichever first brings a
 * non-empty link. onDestroy undoes the receivers, the config subscription and the presenter.
 */
package com.welrarex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welrarex.R;
import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.security.view.SecurityPayActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.active.ActiveFragment;
import com.welrarex.fragment.chat.LuShangChatFragment;
import com.welrarex.fragment.home.mine.MineFragment;
import com.welrarex.fragment.homeshop.HomeShopFragment;
import com.welrarex.fragment.store.StoreHomeFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.LoginUtil;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.AccountInfoBean;
import com.welrarex.model.ActiveModel;
import com.welrarex.model.AppConfigBean;
import com.welrarex.model.AttDetailPostBean;
import com.welrarex.model.DialogInfo;
import com.welrarex.single.UpdateVersionCode;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.AppInfoUtils;
import com.welrarex.utils.BaseBroadcast;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.AcnvAlertDialog;
import com.hyphenate.easeui.helper.DemoHelper;

import rx.Subscription;

/**
 * 首页：底部标签切换 会话、活动（网页，服务端开启时才有）、商城、线下店、我的。
 * 启动时取应用配置交给 LSApplication，并取账户信息交给会话和我的两页。
 * 启动 extra：t 为要打开的链接，f 为来源，g 表示 t 来自推送的 g 字段
 */
public class HomeMainActivity extends BaseActivity implements HomeMainConstract.View {

    private HomeMainConstract.Presenter presenter;
    private RadioGroup tabGroup;
    /**
     * The active tab's button, kept so that showActiveTab can make it visible once an active link
     * arrives.
     */
    private View activeTab;

    private LuShangChatFragment chatFragment;
    /**
     * Stays null until showActiveTab runs, so until then fragmentOf gives null for the active tab
     * and showTab ignores that tab.
     */
    private ActiveFragment activeFragment;
    private HomeShopFragment shopFragment;
    private StoreHomeFragment storeFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now on screen; showTab hides it before showing another and skips a switch to
     * the same one.
     */
    private Fragment currentFragment;

    private AccountInfoBean accountInfoBean;
    /** 是否显示运营大全（工作台），来自应用配置 */
    private boolean show;
    /**
     * Kept so that onDestroy can stop a late config answer from reaching mineFragment after the
     * activity is gone.
     */
    private Subscription configSubscription;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabGroup = findViewById(R.id.home_main_tabs);
        activeTab = findViewById(R.id.home_tab_active);
        chatFragment = new LuShangChatFragment();
        shopFragment = new HomeShopFragment();
        storeFragment = new StoreHomeFragment();
        mineFragment = new MineFragment();
        // The listener is set before the first check so that checking the chat tab already runs
        // showTab and adds the chat fragment.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabGroup.check(R.id.home_tab_chat);

        // The next calls read presenter, which only setPresenter assigns here, so constructing the
        // presenter must hand it back through that method.
        new HomeMainPresenter(this);
        presenter.getActive("index");
        presenter.getTokenLog();
        presenter.getDialogInfo();
        getAppConfig();
        // Both receivers are unregistered in onDestroy with unregisterReceiver.
        BaseBroadcast.Broadcast(this, jumpLogin, BaseBroadcast.JUMPLOGIN);
        BaseBroadcast.Broadcast(this, toPay, BaseBroadcast.TOPAY);
        openTarget();
    }

    /**
     * 打开启动 extra 里的链接 t
     */
    private void openTarget() {
        String target = getIntent().getStringExtra("t");
        LogUtils.d("home target = " + target + ", from = " + getIntent().getStringExtra("f")
                + ", g = " + getIntent().getBooleanExtra("g", false));
        // An empty or absent t means a normal start, and nothing opens beyond the home tabs.
        if (!TextUtils.isEmpty(target)) {
            AResultUtil.intoNativeModule(this, target);
        }
    }

    /**
     * 应用配置：H5 域名等由 LSApplication 提供给各页面；workbenchShow 决定运营大全是否显示，
     * indexActive 时显示活动标签
     */
    private void getAppConfig() {
        configSubscription = UpdateVersionCode.getInstance()
                .getAppConfig(this, AppInfoUtils.getVerName(this))
                .subscribe(new ExceptionObserver<AppConfigBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        LogUtils.d("app config: " + ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AppConfigBean appConfigBean) {
                        // The config is stored on the application before the flags are read, so
                        // pages opened later find the H5 domains already set.
                        LSApplication.getInstance().setAppConfig(appConfigBean);
                        show = appConfigBean.isWorkbenchShow();
                        mineFragment.setShow(show);
                        // Without the active flag in the config, the active tab can still appear
                        // through getActiveResult.
                        if (appConfigBean.isIndexActive()) {
                            showActiveTab(appConfigBean.getActiveUrl());
                        }
                    }
                });
    }

    private Fragment fragmentOf(int checkedId) {
        if (checkedId == R.id.home_tab_chat) {
            return chatFragment;
        } else if (checkedId == R.id.home_tab_active) {
            return activeFragment;
        } else if (checkedId == R.id.home_tab_shop) {
            return shopFragment;
        } else if (checkedId == R.id.home_tab_store) {
            return storeFragment;
        } else if (checkedId == R.id.home_tab_mine) {
            return mineFragment;
        }
        // Unknown ids give null, and so does the active id while no active fragment exists.
        return null;
    }

    /**
     * 标签页用 show/hide 切换，各页在 onHiddenChanged 里处理可见性
     */
    private void showTab(int checkedId) {
        Fragment target = fragmentOf(checkedId);
        // Example: checking the active tab before any link has arrived gives null here, so the
        // fragment on screen stays as it is.
        if (target == null || target == currentFragment) {
            return;
        }
        // One transaction hides the old tab and shows or adds the new one. It is committed at
        // once, so currentFragment matches the screen when the method returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else if (currentFragment != null) {
            // 切到的标签页先隐藏着加入再显示，和其余标签页一样收到 onHiddenChanged(false)（线下店在那里加载）
            getSupportFragmentManager().beginTransaction().add(R.id.home_main_content, target).hide(target).commitNowAllowingStateLoss();
            transaction.show(target);
        } else {
            // Only the very first tab, shown when nothing else is, gets added directly and
            // visible; this is the chat tab at start.
            transaction.add(R.id.home_main_content, target);
        }
        transaction.commitNowAllowingStateLoss();
        currentFragment = target;
    }

    private void showActiveTab(String url) {
        // The first non-empty link wins: a later call, from the config or from getActiveResult,
        // replaces neither the fragment nor its link.
        if (activeFragment != null || TextUtils.isEmpty(url)) {
            return;
        }
        activeFragment = new ActiveFragment();
        activeFragment.setUrl(url);
        activeTab.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account info is asked for again on every resume, but only while a user is logged in,
        // because the request carries that user's token.
        if (UserManager.getInstance().getUser() != null) {
            AttDetailPostBean attDetailPostBean = new AttDetailPostBean();
            attDetailPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.getAccountInfo(attDetailPostBean);
        }
    }

    @Override
    public void setPresenter(HomeMainConstract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String error) {
        ToastUtil.showShort(this, error);
    }

    @Override
    public void getActiveResult(ActiveModel activeModel) {
        // A null model, or one without the index flag, leaves the active tab hidden.
        if (activeModel != null && activeModel.isIndexActive()) {
            showActiveTab(activeModel.getIndexUrl());
        }
    }

    /**
     * 被同事邀请加入机构时弹窗
     */
    @Override
    public void getDialogResult(DialogInfo dialogInfo) {
        // The completion status is saved on the application before the display check, so it is
        // kept even when no dialog shows.
        LSApplication.getInstance().setDialogStatus(dialogInfo.getIs_complete());
        String msg = "你的同事【" + dialogInfo.getName() + "】邀请你加入" + "\n" + "『" + dialogInfo.getCompany_name() + "』，是否同意？";
        // Only is_display 1 shows the dialog; any other value only records the status.
        if (dialogInfo.getIs_display() == 1) {
            new AcnvAlertDialog(this, "不同意", "同意", msg, (agree, bundle) -> {
            }, AcnvAlertDialog.RECEIVEINVENT_TYPE).show();
        }
    }

    @Override
    public void showAccountInfo(AccountInfoBean accountInfoBean) {
        // Kept for getAccountInfoBean; the same object goes to both fragments.
        this.accountInfoBean = accountInfoBean;
        chatFragment.setAccountInfo(accountInfoBean);
        mineFragment.setAccountInfo(accountInfoBean);
    }

    public boolean getShow() {
        return show;
    }

    public AccountInfoBean getAccountInfoBean() {
        return accountInfoBean;
    }

    /**
     * 活动页没有网页历史可退时，回到会话标签
     */
    public void activeFragmentGoback() {
        // Checking the chat tab goes through the tab listener, so showTab hides the active page
        // just as a tap would.
        tabGroup.check(R.id.home_tab_chat);
    }

    @Override
    public void onBackPressed() {
        // The active page gets the back key first, but only while it is the tab on screen. If its
        // onBackPress returns false, normal back handling runs.
        if (currentFragment != null && currentFragment == activeFragment && activeFragment.onBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 扫一扫等由 Activity 发起的请求结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AResultUtil.dealActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * 收到跳转登录广播（登录失效、被挤下线、退出登录）时，清除登录信息并回到登录界面
     */
    private BroadcastReceiver jumpLogin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginUtil.clearLogin(HomeMainActivity.this);
            UserManager.getInstance().logout();
            PreferencesUtils.clearSharePre(HomeMainActivity.this);
            // A login request from a web page keeps the other activities and the chat session. It
            // only clears the stored login and opens the register screen flagged WebLogin.
            if (intent.getBooleanExtra("fromWebView", false)) {
                startActivity(new Intent(HomeMainActivity.this, NewRegisterActivity.class).putExtra("WebLogin", true));
            } else {
                // Any other logout also signs out of the chat helper, closes the activities the
                // task manager tracks and clears the saved info before the register screen opens.
                DemoHelper.getInstence().outLogin(HomeMainActivity.this);
                ActivityTaskManager.getActivityManager().exit(false);
                SaveInforUtils.clearInfor(HomeMainActivity.this);
                startActivity(new Intent(HomeMainActivity.this, NewRegisterActivity.class));
            }
        }
    };

    /**
     * 支付时还没有支付密码（SecurityFlowUtils 发出 TOPAY）：去设置支付密码
     */
    private BroadcastReceiver toPay = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(HomeMainActivity.this, SecurityPayActivity.class));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(jumpLogin);
        unregisterReceiver(toPay);
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
        presenter.onDestroy();
    }
}
