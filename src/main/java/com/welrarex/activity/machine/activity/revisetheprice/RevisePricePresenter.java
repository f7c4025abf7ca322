/*
 * Sends a price change through the machine service's undateGoodsPrice call and reports the outcome
 * to the RevisePriceView passed to the constructor. Each request's subscription goes into the
 * inherited subscriptions collection, so the base presenter can manage it.
 */
package com.welrarex.activity.machine.activity.revisetheprice;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.OnlyDataBean;

import rx.Subscription;

/**
 * 修改价格
 */

public class RevisePricePresenter extends BaseMachinePresenter implements RevisePriceConstract.RevisePricePresenter {
    public RevisePriceConstract.RevisePriceView revisePriceView;

    public RevisePricePresenter(RevisePriceConstract.RevisePriceView revisePriceView) {
        this.revisePriceView = revisePriceView;
    }

    @Override
    public void revisePriceSave(String volumeno, String infos) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService()
                .undateGoodsPrice(volumeno, infos)
                .compose(TransformUtils.<OnlyDataBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OnlyDataBean>() {

                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("修改", "-->" + ex.getDisplayMessage());
                        revisePriceView.revisePriceError();
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("修改", "-->completed");
                    }

                    @Override
                    public void onNext(OnlyDataBean onlyDataBean) {
                        revisePriceView.revisePriceComplete();
                        Log.e("修改", "-->success");
                    }
                });
        // Keeps the request subscription in the base presenter's collection, so teardown through
        // onDestroy can reach it.
        subscriptions.add(subscription);
    }
}
