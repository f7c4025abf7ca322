/*
 * Calls UserInfoApi for the forgotten-password flow and relays the outcomes to
 * ForgetContract.View. Each request subscribes an ExceptionObserver. Any emitted item counts as
 * success and triggers the matching view callback, while a failure reaches the view as the
 * exception's display message.
 */
package com.welrarex.activity.home.forget;

import android.content.Context;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.single.UserInfoApi;

import java.util.List;

/**
 * 忘记密码presenter
 */

public class ForgetPresenterCompl extends AbstractBasePresenter implements ForgetContract.Presenter {

    Context context;
    ForgetContract.View view;
    private String phone;
    private String pwd;
    private final UserInfoApi userInfoApi;

    public ForgetPresenterCompl(Context context, ForgetContract.View view) {
        this.context = context;
        this.view = view;
        // Registers itself with the view during construction, so the view can call it right away.
        view.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void getSmsCode(String phone) {
        userInfoApi.sendSmsCode(phone, 1, 1, 2)
                .subscribe(new ExceptionObserver<List>() {
                    @Override
                    protected void onError(ApiException exception) {
                        view.showErrorMessage(exception.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List data) {
                        // The list's contents are not read; any emission counts as a sent code.
                        view.senSmsSuccess();

                    }

                });
    }

    @Override
    public void updatePassWord(String phone, String code, String pwd) {
        // Keeps the most recently requested phone and password in this presenter.
        this.phone = phone;
        this.pwd = pwd;
        userInfoApi.updatePassWord(phone, code, pwd).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException exception) {
                // Prints the stack trace before the message is shown to the user.
                exception.printStackTrace();
                view.showErrorMessage(exception.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object data) {

                // Any emitted value, whatever its content, is treated as a successful reset.
                view.updatePWSuccess();

            }
        });
    }
}
