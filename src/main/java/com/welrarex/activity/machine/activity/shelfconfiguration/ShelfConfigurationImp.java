/*
 * Presenter for the shelf configuration screen. Each of its two methods sends one machine-service
 * request through RetrofitManager, applies TransformUtils.defaultSchedulers and reports the
 * outcome to the view given to the constructor. Each subscription is added to the inherited
 * subscriptions collection. The activity calls the presenter's onDestroy when it is itself
 * destroyed.
 */
package com.welrarex.activity.machine.activity.shelfconfiguration;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.DistributionBean;
import com.welrarex.model.machine.UpdateReplenmentBean;

import java.util.List;

import rx.Subscription;

public class ShelfConfigurationImp extends BaseMachinePresenter implements ShelfConfigurationConstract.ShelfConfigurationPrenter {
    
    /**
     * The only receiver of results and errors from both requests, set once in the constructor.
     */
    private ShelfConfigurationConstract.ShelfConfigurationView shelfConfigurationView;

    public ShelfConfigurationImp(ShelfConfigurationConstract.ShelfConfigurationView shelfConfigurationView) {
        this.shelfConfigurationView = shelfConfigurationView;
    }
    
    
    /**
     * 获取通道集合
     *
     * @param machineId
     */
    @Override
    public void getConfig(String machineId) {
        
        // Requests the channel list for machineId. On success the whole list goes to displayConfig
        // in one call; on failure only the display message reaches the view.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().distribution(machineId).compose(TransformUtils.<List<DistributionBean>>defaultSchedulers())
                .subscribe(new ExceptionObserver<List<DistributionBean>>() {
                    
                    
                    // Failures of the channel list request are passed to the view with their
                    // display message.
                    @Override
                    protected void onError(ApiException ex) {
                        shelfConfigurationView.onError(ex.getDisplayMessage());
                    }
                    
                    // Nothing is needed on completion, because onNext has already delivered the
                    // list.
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onNext(List<DistributionBean> distributionBeans) {
                        
                        shelfConfigurationView.displayConfig(distributionBeans);
                        
                    }
                });
        // Added to the inherited collection so it is tracked with the presenter's other requests.
        subscriptions.add(subscription);
        
        
    }
    
    /**
     * 通知后台盘库补货完成
     * @param orderNum
     * @param machineId
     * @param time
     */
    @Override
    public void updateReplen(String orderNum, String machineId, String time) {

        // Reports a finished stock check and replenishment for orderNum on machineId with the
        // given time string. Any successful response, whatever its content, triggers
        // updateReplenComplate. A failure is logged and its display message is passed to onError.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().updateReplenishmentState(orderNum,machineId,time).compose(TransformUtils.<UpdateReplenmentBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<UpdateReplenmentBean>() {

                    @Override
                    protected void onError(ApiException ex) {
                        Log.e("补货--》通知盘库",ex.getDisplayMessage());
                        shelfConfigurationView.onError(ex.getDisplayMessage());
                    }

                    // Completion needs no handling, because the view was already notified in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UpdateReplenmentBean data) {

                        Log.e("补货--》通知盘库","success");
                        shelfConfigurationView.updateReplenComplate();

                    }
                });
        subscriptions.add(subscription);
    }


}
