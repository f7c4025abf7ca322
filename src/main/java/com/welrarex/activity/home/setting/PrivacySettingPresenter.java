/*
 * Loads and saves privacy settings through UserInfoApi on behalf of the view. getPrivacySetting
 * passes the loaded PrivacyBean to the view, while setPrivacySetting only reports errors. Both add
 * their subscription to the inherited subscriptions collection. The constructor hands this
 * presenter to the view through setPresenter.
 */
package com.welrarex.activity.home.setting;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.PrivacyBean;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;
import rx.Subscription;

public class PrivacySettingPresenter extends AbstractBasePresenter implements PrivacySettingContract.Presenter {
    private PrivacySettingContract.View view;
    private UserInfoApi userInfoApi;
    private Observable<Event> registerUpdaePermission;

    PrivacySettingPresenter(PrivacySettingContract.View view) {
        super();
        this.view = view;
        userInfoApi = new UserInfoApi();
        // Called after the fields are set, so the view receives a presenter whose view and API are
        // ready.
        this.view.setPresenter(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("update_permission", registerUpdaePermission);
    }

    @Override
    public void getPrivacySetting() {
        // Errors reach the view as their display message. onNext passes the bean to
        // showPrivacySetting, which also marks the settings as loaded.
        Subscription subscribe = userInfoApi.getPrivacySetting().subscribe(new ExceptionObserver<PrivacyBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(PrivacyBean privacyBean) {
                view.showPrivacySetting(privacyBean);
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void setPrivacySetting(String mobile, String id_card, String current_address) {
        // The response body is ignored; only failures are shown to the view.
        Subscription subscribe = userInfoApi.setPrivacySetting(mobile, id_card, current_address).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {

            }
        });
        subscriptions.add(subscribe);
    }

}
