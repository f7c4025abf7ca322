/*
 * Backs the password-check step: it masks the stored mobile for display and compares an entered
 * password with the one UserManager holds, reporting the result to IChangeView.
 */
package com.welrarex.activity.home.change.presenter;

import android.content.Context;

import com.welrarex.activity.home.change.view.IChangeView;
import com.welrarex.global.LSApplication;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.UserManager;

public class ChangePresenterCompl implements IChangePhonePresenter {
            IChangeView changeView;
             Context context;
    public ChangePresenterCompl(Context context,IChangeView changeView){
    this.context =context;
    this.changeView=changeView;
    new UserInfoApi();
    }

    @Override
    public void getPhoneNum() {
        String num = UserManager.getInstance().getMobile();
        // Keeps the first three characters and everything from index 7 on, so an 11-digit number
        // shows as three digits, four stars and its last four; the number needs at least seven
        // characters or substring throws.
        String numm= num.substring(0,3)+"****"+   num.substring(7,num.length());
        changeView.setPhoneNum(numm);
    }

    @Override
    public void verifyPassword(String pwd) {
        // A null pwd would throw here; the only shown caller passes non-empty text.
        if (pwd.equals(UserManager.getInstance().getPsw(LSApplication.getInstance()))){
                changeView.verifyPwdSuccess(null);
        }else {
            changeView.verifyPwdFailed(null);
        }

    }


}
