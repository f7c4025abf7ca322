/*
 * Presenter for the price-setting screen. Each method sends one machine-service request, stores
 * its Subscription in the inherited subscriptions collection and passes the result to the view
 * given in the constructor. Machine info and the goods list load independently, so their callbacks
 * can come in either order. A price update reports success through goodsPriceComplete and failure
 * through goodsPriceError. onDestroy clears the collection and then sets it to null, so it must be
 * the last call made on an instance.
 */
package com.welrarex.activity.machine.activity.goodspriceset;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.welrarex.model.machine.OnlyDataBean;

import java.util.List;

import rx.Subscription;

public class GoodPriceSetImp extends BaseMachinePresenter implements  GoodsPriceSetConstract.GoodsPriceSetPresenter{

    /**
     * The screen that receives every result and error from the three requests.
     */
    private GoodsPriceSetConstract.GoodsPriceSetView goodsPriceSetView;

    public GoodPriceSetImp(GoodsPriceSetConstract.GoodsPriceSetView goodsPriceSetView) {
        this.goodsPriceSetView = goodsPriceSetView;
    }

    @Override
    public void getMachineInfo(String machineId) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineStatusInfo(machineId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<MachineStatusInfoBean>() {
                    // A failed machine-info load produces no view callback, so the name and
                    // address labels stay unset.
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(MachineStatusInfoBean machineFaultBeans) {
                        goodsPriceSetView.getMachineInfo(machineFaultBeans);
                    }
                });
        // Stored so that onDestroy clears this request along with the others.
        subscriptions.add(subscription);
    }

    @Override
    public void getMachineGoodsList(String machineId) {
        Subscription subscription = RetrofitManager.getInstance().getMachineService().getMachineGoodsList(machineId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<MachineGoodsListBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The view shows this message as is while the goods list is still null,
                        // which is the case on a first load.
                        goodsPriceSetView.goodsPriceError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<MachineGoodsListBean> machineFaultBeans) {
                        goodsPriceSetView.getMachineGoodsList(machineFaultBeans);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void changeGoodsPrice(String machineId, String prices) {
        // prices is passed through unchanged, because the activity has already validated it and
        // wrapped it in brackets.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().undateGoodsPrice(machineId,prices)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<OnlyDataBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("价格", "修改异常");
                        goodsPriceSetView.goodsPriceError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OnlyDataBean machineFaultBeans) {
                        Log.e("价格", "修改完成");
                        // Only a successful response reaches goodsPriceComplete, which closes the
                        // screen. The response body is not read.
                        goodsPriceSetView.goodsPriceComplete();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // Once the field is null, the instance cannot be reused, because a later request would
        // have no collection to add its subscription to.
        subscriptions = null;
    }
}
