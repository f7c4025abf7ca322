/*
 * Sends the two QR-login requests through the shared API singleton and routes each outcome to the
 * view. A value goes to the matching result callback, and an ApiException's display message goes
 * to showErrorMessage. Each subscription is added to the inherited subscriptions collection.
 * onCompleted does nothing, because the result arrives in onNext.
 */
package com.welrarex.activity.qrcodelogin;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.QrLoginResultBean;
import com.welrarex.model.QrResultBean;
import com.welrarex.single.HomeMainPresenterSingleApi;

import rx.Subscription;

public class QrActivityPresenter extends AbstractBasePresenter implements QrActivityContract.Presenter {

    private QrActivityContract.View mContract;

    /**
     * The presenter registers itself through setPresenter. QrCodeLoginActivity ignores that call
     * and keeps the instance in its own field instead.
     */
    public QrActivityPresenter(QrActivityContract.View contract) {
        this.mContract = contract;
        mContract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loginScan(QrResultBean qrResultBean) {
        // Checks the scanned text together with the user's token. The view hides its loading
        // indicator in both the result and the error path.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().qrLoginScan(qrResultBean).subscribe(new ExceptionObserver<QrLoginResultBean>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(QrLoginResultBean o) {
                mContract.loginScanResult(o);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void loginScanConfirm(QrResultBean qrResultBean) {
        // Sends the same bean again, this time to confirm the login. The reply comes back through
        // loginScanConfirmResult.
        Subscription subscription = HomeMainPresenterSingleApi.getInstance().qrLoginScanConfirm(qrResultBean).subscribe(new ExceptionObserver<QrLoginResultBean>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(QrLoginResultBean o) {
                mContract.loginScanConfirmResult(o);
            }
        });
        subscriptions.add(subscription);
    }

}
