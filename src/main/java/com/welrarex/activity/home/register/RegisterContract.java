/*
 * Pairs the registration presenter with its screen: the presenter sends SMS codes and registers,
 * and the view is told when each step succeeds.
 */
package com.welrarex.activity.home.register;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

/**
 * @描述：注册的规范
 */

public interface RegisterContract {

    interface Presenter extends BasePresenter {

        void sendSmsCode(String phone);

        void register(String number, String pword, String smsCode);

    }

    interface View extends BaseView<Presenter> {
        void sendSmsCodeSuccess();
        void registerSuccess();
    }
}
