/*
 * Presenter for the line-machine screen. Each request goes through the shared Retrofit machine
 * service with the default scheduler transform, and its result is passed to the matching view
 * callback. API errors from either request become display messages sent to getLineListError. Each
 * subscription is added to the inherited subscriptions collection, so the base presenter's
 * onDestroy can reach requests still in flight.
 */
package com.welrarex.activity.machine.activity.linemachine;

import android.util.Log;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.LineListBean;
import com.welrarex.model.machine.LineMachineListBean;

import java.util.List;

import rx.Subscription;

public class LineMachineImp extends BaseMachinePresenter implements LineMachineConstract.LineMachinePresenter {
    private LineMachineConstract.LineMachineView lineMachineView;
    public LineMachineImp(LineMachineConstract.LineMachineView lineMachineView){
        this.lineMachineView=lineMachineView;
    }

    /**
     * Each call starts a new request and leaves earlier ones running, so when two lines are chosen
     * quickly, results are shown in arrival order and the last to arrive wins.
     */
    @Override
    public void getMachineLineGoodsList(String lineId) {
        Subscription subscription=RetrofitManager.getInstance().getMachineService()
                .getMachineLineGoodsList(lineId)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<LineMachineListBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        lineMachineView.getLineListError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<LineMachineListBean> lineMachineListBeans) {
                        lineMachineView.getMachineLineGoodsList(lineMachineListBeans);
                    }
                });
        // Kept in the shared collection rather than returned, since callers never receive the
        // handle.
        subscriptions.add(subscription);
    }

    @Override
    public void getLineList() {
        Subscription subscription=RetrofitManager.getInstance().getMachineService()
                .getLineList()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<LineListBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        lineMachineView.getLineListError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<LineListBean> lineListBeans) {
                        Log.e("线路","--->");
                        lineMachineView.getLineList(lineListBeans);
                    }
                });
        subscriptions.add(subscription);
    }
}
