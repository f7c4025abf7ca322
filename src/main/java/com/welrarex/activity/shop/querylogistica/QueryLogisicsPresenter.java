/*
 * Fetches the shipping details of one order for the current user and passes the outcome to the
 * view. queryLogistics subscribes to the logistics API with the user uid and the order id. Each
 * LogisticsModel goes to showLogisticsModelInfo, and each ApiException's display message goes to
 * showErrorMessage. onDestroy cancels the subscription and drops the view.
 */
package com.welrarex.activity.shop.querylogistica;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.LogisticsModel;
import com.welrarex.single.shop.QueryLogisicsPresenterSingleApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

//查询商品物流Presenter
class QueryLogisicsPresenter extends AbstractBasePresenter implements QueryLogisicsConstract.Presenter {

    private QueryLogisicsConstract.View view;

    /**
     * Each queryLogistics call overwrites this field, so onDestroy cancels only the most recent
     * request.
     */
    private Subscription logisticsSubscription;

    QueryLogisicsPresenter(QueryLogisicsConstract.View view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing before the view is cleared stops any further onNext or onError call from
        // reaching a null view.
        if (logisticsSubscription != null && !logisticsSubscription.isUnsubscribed()) {
            logisticsSubscription.unsubscribe();
        }
        logisticsSubscription = null;
        view = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void queryLogistics(String shop_orderId) {
        String userUid = UserManager.getInstance().getUserUid();
        logisticsSubscription = QueryLogisicsPresenterSingleApi
                .getInstance()
                .getLogistics(userUid,shop_orderId)
                .subscribe(new ExceptionObserver<LogisticsModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LogisticsModel logisticsModel) {
                        view.showLogisticsModelInfo(logisticsModel);
                    }
                });
    }
}
