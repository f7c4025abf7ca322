/*
 * Fetches business info for the view. It reads the user's staff flag, sends it with the id to the
 * shared API instance, and forwards the model or the error's display message to the view. Each
 * request's subscription is added to the inherited subscriptions collection, and onDestroy drops
 * the view reference.
 */
package com.welrarex.activity.shop.business_info;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.BusinessInfoModel;
import com.welrarex.single.shop.BusinessInfoPresenterSingleApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

public class BusinessInfoActivityPresenter extends AbstractBasePresenter implements BusinessInfoActivityConstract.Presenter{
    private BusinessInfoActivityConstract.View view;

    /**
     * Registers itself with the view at once, so the view holds this presenter as soon as it is
     * constructed.
     */
    BusinessInfoActivityPresenter(BusinessInfoActivityConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void getBusinessInfo(String businessId) {
        // The API takes the flag as text: true becomes "1" and false becomes "0".
        boolean isStaff = UserManager.getInstance().getIsStaff();
        String isStaffString = isStaff?"1":"0";
        Subscription subscription = BusinessInfoPresenterSingleApi.getInstance().getBusinessInfo(isStaffString,businessId).subscribe(new ExceptionObserver<BusinessInfoModel>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(BusinessInfoModel businessInfoModel) {
                view.setBusinessInfoData(businessInfoModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Kept in the collection inherited from AbstractBasePresenter rather than discarded.
        subscriptions.add(subscription);
    }
}
