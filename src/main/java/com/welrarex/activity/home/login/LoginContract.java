/*
 * Declares the calls between login screens and their presenter. Login is nested in View but
 * extends BaseView directly, so a class that implements one does not implement the other. That is
 * why LoginPresenter has a separate constructor for each.
 */
package com.welrarex.activity.home.login;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.community.User;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        void sendSmsCodeSuccess(String s);

        void wxLoginSuccess(User user);

        void wxLoginUnbind(String url);

        interface Login extends BaseView<Presenter> {
            /**
             * 登录成功
             *
             * @param user
             */
            void loginSuccess(User user);

            void sendSmsCodeSuccess(String s);

            void wxLoginSuccess(User user);

            void wxLoginUnbind(String url);
        }
    }

    /**
     * LoginActivity passes loginType as 1 for a password or 2 for an SMS code, with the unused
     * credential set to null.
     */
    interface Presenter extends BasePresenter {
        /**
         * 用户登录
         *
         * @param phone
         * @param password
         * @param smsCode
         * @param loginType
         */
        void login(String phone, String password, String smsCode, int loginType);

        void newLogin(String phone, String password, String smsCode, int loginType,int weixin, String wxName,String wxImageUrl,int source);

        void getSmsCode(String phone);

        void wxLogin(String checkCode, String headImageUrl, String wxName);
    }
}
