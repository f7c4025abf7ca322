/*
 * Pairs the forgotten-password screen with its presenter: the view receives its presenter and
 * success callbacks, while the presenter requests SMS codes and sets the new password.
 */
package com.welrarex.activity.home.forget;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

/**
 * 忘记密码contract
 */
public interface ForgetContract {

    interface View extends BaseView<Presenter> {

        void updatePWSuccess();

        void senSmsSuccess();
    }

    interface Presenter extends BasePresenter {

        void getSmsCode(String phone);

        void updatePassWord(String phone, String code, String pwd);
    }
}
