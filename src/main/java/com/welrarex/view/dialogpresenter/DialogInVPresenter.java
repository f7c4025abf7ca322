/*
 * Presenter for the invitation dialog; the constructor registers it with its view. Each request
 * reads the current user's token from UserManager and wraps it in a StaffTokenBean, except
 * loginWithToken, which sends the token it is given. It then subscribes to an API call and passes
 * the outcome to a view callback. Most subscriptions are stored in the inherited subscriptions
 * collection so the base presenter can track them.
 */
package com.welrarex.view.dialogpresenter;

import android.content.Context;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.StaffTokenBean;
import com.welrarex.model.community.User;
import com.welrarex.single.HomeMainPresenterSingleApi;
import com.welrarex.single.UserInfoApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

public class DialogInVPresenter extends AbstractBasePresenter implements DialogInvContract.Presenter {
    private Context context;
    private DialogInvContract.View view;
    private UserInfoApi api;
    public DialogInVPresenter(Context context, DialogInvContract.View view) {
        this.context = context;
        this.view = view;
        // The view gets its presenter reference during construction, so it can call presenter
        // methods once this constructor returns.
        view.setPresenter(this);
        api = new UserInfoApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void start() {
    }
    @Override
    public void sendPhoneNumber(String phoneNumber) {
        StaffTokenBean bean = new StaffTokenBean();
        // This requires a logged-in user, because getUser() is dereferenced directly to read the
        // token.
        bean.setToken(UserManager.getInstance().getUser().getToken());
        bean.setMobile(phoneNumber);
        // Like loginWithToken, this subscription is added to subscriptions.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().invite(bean).subscribe(
                new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        // On failure the view gets the API's display message, and on success it
                        // gets an empty message. The view therefore tells the two outcomes apart
                        // by the boolean.
                        view.invitePhoneResult(false, e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        view.invitePhoneResult(true, "");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
        subscriptions.add(subscription);
    }

    @Override
    public void getDialogInfo() {
        StaffTokenBean bean = new StaffTokenBean();
        bean.setToken(UserManager.getInstance().getUser().getToken());
        // All three callbacks are empty, so this request forwards nothing to the view.
        HomeMainPresenterSingleApi.getInstance().getDialogInfo(bean).subscribe(
                new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }
        );
    }

    @Override
    public void agreeInvite(final boolean apply) {
        StaffTokenBean bean = new StaffTokenBean();
        // The server gets 1 for accept and 2 for decline. For example, agreeInvite(false) sends
        // agree_status 2.
        bean.setAgree_status(apply ? 1 : 2);
        bean.setToken(UserManager.getInstance().getUser().getToken());
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().inviteResult(bean).subscribe(
                new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The original choice is echoed back so the view knows whether the accept
                        // or the decline succeeded. The parameter is final so the anonymous
                        // observer can capture it.
                        view.inviteResult(apply);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
        subscriptions.add(subscription);
    }

    @Override
    public void loginWithToken(String token) {
        // This request goes through UserInfoApi instead of HomeMainPresenterSingleApi, and it uses
        // the token given by the caller rather than the stored user's token.
        Subscription subscription = api.loginWithToken(token).subscribe(
                new ExceptionObserver<User>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }
                    @Override
                    public void onNext(User user) {
                        view.loginSuccess(user);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
        subscriptions.add(subscription);
    }
}
