/*
 * Drives registration through the Rx observables of UserInfoApi. sendSmsCode and register each
 * subscribe an ExceptionObserver that reports errors to the view through showErrorMessage. A
 * successful register chains straight into login with the same credentials, and only a successful
 * login triggers registerSuccess. Every subscription is added to the inherited subscriptions
 * collection.
 */
package com.welrarex.activity.home.register;

import android.os.Build;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.User;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.DeviceUtils;

import java.util.List;
import java.util.UUID;

import rx.Subscription;

public class RegisterPresenter extends AbstractBasePresenter implements RegisterContract.Presenter {

    RegisterContract.View view;
    private final UserInfoApi userInfoApi;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this object exists.
        view.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void sendSmsCode(String phone) {
        // The three trailing arguments are passed as fixed 1 values. Only onNext signals success
        // to the view.
        Subscription subscription = userInfoApi.sendSmsCode(phone, 1, 1, 1).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List list) {
                view.sendSmsCodeSuccess();
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    public void register(final String number, final String pword, String smsCode) {
        String version = DeviceUtils.getVersion(LSApplication.getInstance());
        String name = Build.MODEL;
        String version_pad = DeviceUtils.isPad(LSApplication.getInstance());
        // A new random UUID is generated for each registration attempt. It is sent along with the
        // device model, the pad flag and the app version, with client fixed at 3.
        String keyFirst = UUID.randomUUID() + "";
        Subscription subscription = userInfoApi.register(number, pword,smsCode, 3, name /*名称*/, keyFirst, version_pad, version /*版本*/).subscribe(new ExceptionObserver<User>() {
            @Override
            protected void onError(ApiException ex) {
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(User user) {
                // Logs in with the credentials just registered, using an empty cookie and client
                // 1, so the user is signed in without typing them again.
                login(number, pword, "",1);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    private void login(String username, String password, String cookie,int clinet) {
        Subscription subscription = userInfoApi.login(username, password,cookie,clinet).subscribe(new ExceptionObserver<User>() {
            @Override
            protected void onError(ApiException ex) {
                //自动登陆失败
                view.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(User user) {
                view.registerSuccess();
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);

    }
}
