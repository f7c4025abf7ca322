/*
 * Sends login, SMS-code and wx login requests through UserInfoApi and reports each outcome to the
 * screen it was built with. Exactly one of view and login is set, depending on which constructor
 * ran, and each constructor registers itself with that screen through setPresenter. Each request's
 * Subscription is added to subscriptions, which the base class keeps. login and newLogin report
 * only to login, while getSmsCode and wxLogin check which screen is present.
 */
package com.welrarex.activity.home.login;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.User;
import com.welrarex.single.UserInfoApi;

import java.util.List;

import rx.Subscription;

public class LoginPresenter extends AbstractBasePresenter implements LoginContract.Presenter {
    private UserInfoApi api;
    private LoginContract.View.Login login;
    private LoginContract.View view;

    /**
     * For screens that implement View; login stays null.
     */
    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        view.setPresenter(this);
        api = new UserInfoApi();
    }

    /**
     * LoginActivity picks this constructor because it implements Login; view stays null.
     */
    public LoginPresenter(LoginContract.View.Login login) {
        this.login = login;
        login.setPresenter(this);
        api = new UserInfoApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String phone, String password, String smsCode, int loginType) {
        // A received user goes to loginSuccess, and an ApiException's display message goes to
        // showErrorMessage; completion does nothing.
        Subscription subscription = api.login(phone, password, smsCode, loginType).subscribe(new ExceptionObserver<User>() {
            @Override
            protected void onError(ApiException e) {
                login.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(User user) {
                login.loginSuccess(user);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void newLogin(String phone, String password, String smsCode, int loginType,int source, String wxName,String wxImageUrl,int weixin) {
        // Arguments go to api.newLogin in the order they arrive, and results reach the same two
        // callbacks as login.
        Subscription subscription = api.newLogin(phone, password, smsCode, loginType,source, wxName,wxImageUrl,weixin).subscribe(new ExceptionObserver<User>() {
            @Override
            protected void onError(ApiException e) {
                login.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(User user) {
                login.loginSuccess(user);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getSmsCode(String phone) {
        // Success and errors reach whichever screen is set.
        Subscription subscription = api.sendSmsCode(phone, 1, 0, 5).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException e) {
                // View takes precedence: the error goes to view when it is set, and login hears it
                // only otherwise.
                if (null != view) {
                    view.showErrorMessage(e.getDisplayMessage());
                } else if (null != login) {
                    login.showErrorMessage(e.getDisplayMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            // On success each screen that is set is notified, so both hear it if both exist. Each
            // receives the requested phone number, not anything from the response.
            @Override
            public void onNext(List objects) {
                if (null != view) {
                    view.sendSmsCodeSuccess(phone);
                }
                if (null != login) {
                    login.sendSmsCodeSuccess(phone);
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Only the first and third arguments are sent, as openId and accessToken; the second is only
     * handed to wxLoginUnbind.
     */
    @Override
    public void wxLogin(String openId, String url, String accessToken) {
        Subscription subscription = api.wxLogin(openId,accessToken).subscribe(new ExceptionObserver<User>() {
            @Override
            protected void onError(ApiException e) {
                if (null != view) {
                    // Error code 11042 goes to wxLoginUnbind with the url argument instead of a
                    // message; any other code shows its display message.
                    if (e.getCode() == 11042) {
                        view.wxLoginUnbind(url);
                    } else {
                        view.showErrorMessage(e.getDisplayMessage());
                    }
                } else if (null != login) {
                    if (e.getCode() == 11042) {
                        login.wxLoginUnbind(url);
                    } else {
                        login.showErrorMessage(e.getDisplayMessage());
                    }
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(User user) {
                // As with errors, view takes precedence over login for the success callback.
                if (null != view) {
                    view.wxLoginSuccess(user);
                } else if (null != login) {
                    login.wxLoginSuccess(user);
                }
            }
        });
        subscriptions.add(subscription);

    }
}
