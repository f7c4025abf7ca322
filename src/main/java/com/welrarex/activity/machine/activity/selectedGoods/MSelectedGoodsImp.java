/*
 * Runs the two network calls behind the goods-selection screen and forwards their outcomes to the
 * view it was given. Each call goes through RetrofitManager's machine service, applies
 * TransformUtils.defaultSchedulers, and is subscribed with an ExceptionObserver whose onError
 * receives an ApiException. Every resulting Subscription is added to the inherited subscriptions
 * collection. A goods query feeds showDisplay or onError, and a label binding feeds bindComplate
 * or bindError.
 */
package com.welrarex.activity.machine.activity.selectedGoods;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.OnlyDataBean;
import com.welrarex.model.machine.QueryGoodsBean;

import java.util.List;

import rx.Subscription;

public class MSelectedGoodsImp extends BaseMachinePresenter implements MSelectedGoodsConstract.MSelectedGoodsPresenter {

    private MSelectedGoodsConstract.MSectedGoodsView mSectedGoodsView;

    /**
     * The view is held for the presenter's whole life; every result of both calls is delivered
     * through it.
     */
    public MSelectedGoodsImp(MSelectedGoodsConstract.MSectedGoodsView mSectedGoodsView) {
        this.mSectedGoodsView = mSectedGoodsView;
    }

    @Override
    public void MSelectedGoods(String storeId, String machineId) {
        // The store's goods for the machine arrive as one list in onNext, which goes straight to
        // showDisplay; onCompleted does nothing, so the view hears only onNext or onError.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().queryGoods(storeId,machineId)
                .compose(TransformUtils.<List<QueryGoodsBean>>defaultSchedulers()).
                        subscribe(new ExceptionObserver<List<QueryGoodsBean>>(){
                            @Override
                            protected void onError(ApiException ex) {
                                mSectedGoodsView.onError(ex.getDisplayMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(List<QueryGoodsBean> o) {
                                mSectedGoodsView.showDisplay(o);
                            }
                        });
        // Kept in the collection inherited from BaseMachinePresenter, which the activity's
        // onDestroy reaches through this presenter's onDestroy.
        subscriptions.add(subscription);
    }

    @Override
    public void labelBinding(String machineId, String orderNo, String goodsId, String goodsName, String labelList) {
        // Logs the length of the labelList string, not a count of labels.
        Log.e("数量",labelList.length()+"--goodsId"+goodsId);
        // The reply body is not read: any onNext reports a fixed completion text, while an error
        // passes its display message to bindError.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().labelBinding(machineId,orderNo,goodsId,goodsName,labelList)
                .compose(TransformUtils.<OnlyDataBean>defaultSchedulers()).
                        subscribe(new ExceptionObserver<OnlyDataBean>(){
                            @Override
                            protected void onError(ApiException ex) {
                                mSectedGoodsView.bindError(ex.getDisplayMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(OnlyDataBean o) {
                                mSectedGoodsView.bindComplate("绑定完成");
                            }
                        });
        subscriptions.add(subscription);
    }
}
