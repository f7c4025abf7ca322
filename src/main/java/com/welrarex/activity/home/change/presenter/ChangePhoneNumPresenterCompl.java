/*
 * Presenter for the new-number step. It asks UserInfoApi to send a verification SMS, then submits
 * the new number and code together with the current number from UserManager. Results go back to
 * the IChangeNumView as success or failure callbacks. On a successful change the cached user's
 * phone is updated before the view is told.
 */
package com.welrarex.activity.home.change.presenter;

import android.content.Context;

import com.welrarex.activity.home.change.view.IChangeNumView;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;

import java.util.List;

public class ChangePhoneNumPresenterCompl implements IChangePhoneNumPresenter {

    private IChangeNumView view;
    private final UserInfoApi userInfoApi;
    private Context context;

    public ChangePhoneNumPresenterCompl(IChangeNumView view,Context context){
        this.view=view;
        this.context =context;
        this.userInfoApi = new UserInfoApi();
    }

    @Override
    public void sendmodifyPhoneSmsCode(final String phoneNum) {
       // The three trailing integers are passed to sendSmsCode as given; the view is notified on
       // the first emitted item, with null instead of the list.
       userInfoApi.sendSmsCode(phoneNum,1,1,3).subscribe(new ExceptionObserver<List>() {
           @Override
           protected void onError(ApiException e) {
               view.sendSmsCodeFailed(e);
           }

           @Override
           public void onNext(List list) {
               view.sendSmsCodeSuccess(null);
           }

           @Override
           public void onCompleted() {

           }
       });
    }

    @Override
    public void modifyPhoneNum(final String phoneNum, String code) {
        // The current mobile is read from the logged-in user, so a user must already be cached
        // before this runs.
        String phone = UserManager.getInstance().getUser().getMobile();
       userInfoApi.modifyPhoneNum( phoneNum,phone,code). subscribe(new ExceptionObserver<Object>() {
           @Override
           protected void onError(ApiException e) {
               view.modifyPhoneNumberFailed(e);
           }

           @Override
           public void onNext(Object obj) {
               // The local user record is updated before the view is notified, so by the time the
               // view finishes, the new number is already stored.
               UserManager.getInstance().setPhone(phoneNum);
               view.modifyPhoneNumberSuccess(null);


           }

           @Override
           public void onCompleted() {

           }
       });
    }

    @Override
    public void changeUserInformation() {
    }

    private void saveUserInfo(String userInfo) {
        SaveInforUtils.saveUserInfor(context, "user_infor",userInfo,true);
    }
}
