/*
 * Decides where the app goes after the welcome screen. jumpActivity checks the network, then reads
 * the stored "hasRun" flag. On the first run it sets the flag and opens registration after 500 ms.
 * Later runs go through login, which routes by the cached user and token to registration, a shop
 * web page, or a login request whose success calls welcomeView.signEase. The timer and
 * subscription are kept so destory can cancel pending work before it drops the context, activity
 * and view references.
 */
package com.welrarex.activity.home.welcome.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrarex.activity.home.register.view.NewRegisterActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.home.welcome.view.IWelcomeView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WelcomePresenterCompl implements IWelcomePresenter {
    Context context;
    IWelcomeView welcomeView;
    String username, password;

    private final UserInfoApi userInfoApi;
    private Timer timer;
    private Subscription loginSubscription;

    public WelcomePresenterCompl(Context context, IWelcomeView welcomeView, Activity activity) {
        this.context = context;
        this.welcomeView = welcomeView;
        this.activity = activity;
        userInfoApi = new UserInfoApi();
    }

    Activity activity;

    @Override
    public boolean isFirst() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hasRun",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasRun", false);
    }

    @Override
    public void jumpActivity(final Activity activity, boolean isFirst) {
        // Without a network the user goes straight to registration, and the "hasRun" flag is
        // neither read nor written.
        if (!HttpUrl.checkNetworkState(context)) {
            ToastUtil.showShort(context, "当前网络不可用，请检查你的网络设置");
            activity.startActivity(new Intent(context, NewRegisterActivity.class));
            activity.finish();
            return;
        }
        // The caller passes the value of isFirst() here, so true means the app has already run
        // once.
        if (isFirst) {
            // A user flagged by SaveInforUtils.isSmsLogin skips the login step and goes directly
            // to signEase.
            if (SaveInforUtils.isSmsLogin(context)) {
                welcomeView.signEase();
            } else {
                login();
            }
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("hasRun",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("hasRun", true);
            // apply writes the flag asynchronously; on the next launch isFirst reads true and the
            // login path is taken.
            editor.apply();
            // The Timer thread runs the task after 500 ms; destory cancels it if the welcome
            // screen goes away first.
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, NewRegisterActivity.class);
                    context.startActivity(intent);
                    activity.finish();
                }
            };
            timer.schedule(task, 500);
        }

    }


    private void login() {
        User user = UserManager.getInstance().getUser();
        String token = LSApplication.getInstance().token;
        // A missing token or a missing cached user both count as logged out and lead to
        // registration.
        if (TextUtils.isEmpty(token) || user == null) {
            loginError();
        } else {
            // Non-staff users open the shop home page after 2000 ms without contacting the server;
            // only staff users trigger loginEasy.
            if (user != null && !user.isStaff()) {
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        CommonWebViewActivity.startActivity(context, "电商", HttpUrl.SHOP_HOME_URL);
                        activity.finish();
                    }
                };
                timer.schedule(task, 2000);
            } else {
                // On success onNext hands control to the view; on error the user falls back to
                // registration. The subscription is kept so destory can unsubscribe it.
                loginSubscription = this.userInfoApi.loginEasy(user).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loginError();
                    }

                    @Override
                    public void onNext(User user) {
                        welcomeView.signEase();
                    }
                });
            }
        }

    }
    private void loginError() {
        activity.startActivity(new Intent(context, NewRegisterActivity.class));
        activity.finish();

    }

    @Override
    public void destory() {
        // Cancelling the timer stops a scheduled navigation, and unsubscribing keeps login
        // callbacks from reaching welcomeView after it is nulled below.
        if (timer != null) {
            timer.cancel();
        }
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        context = null;
        activity = null;
        welcomeView = null;
    }

    /**
     * Builds login parameters from "welrarexUser_Infor"; missing entries become empty strings and are
     * also kept in username and password.
     */
    HashMap getData() {
        HashMap hashMap = new HashMap();
        SharedPreferences sharedPreferences = context.
                getSharedPreferences("welrarexUser_Infor", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");
        hashMap.put("mobile", username);
        hashMap.put("password", password);
        hashMap.put("client", "2");
        hashMap.put("type", "1");
        return hashMap;

    }

    public void saveUserData(String loginInfo) {
        // The same login string is stored under both "logon_infor" and "user_infor" before
        // continuing as a signed-in user.
        SaveInforUtils.saveUserInfor(context, "logon_infor", loginInfo, true);
        SaveInforUtils.saveUserInfor(context, "user_infor", loginInfo, true);
        welcomeView.signEase();
    }

    @Override
    public void clearLogin() {

    }
}
