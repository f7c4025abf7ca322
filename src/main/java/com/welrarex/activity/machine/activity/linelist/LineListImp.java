/*
 * Presenter for the line-list screen. getLineList requests the lines through the shared Retrofit
 * machine service and applies the default scheduler transform. It hands each received list to the
 * view's displayLineList. The subscription goes into the inherited subscriptions collection, where
 * the base presenter can reach it later, for example from onDestroy.
 */
package com.welrarex.activity.machine.activity.linelist;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.LineListBean;

import java.util.List;

import rx.Subscription;

public class LineListImp extends BaseMachinePresenter implements LineListConstract.LineListPresenter {
    private LineListConstract.LineListView lineListView;
    public LineListImp(LineListConstract.LineListView lineListView){
        this.lineListView=lineListView;
    }

    @Override
    public void getLineList() {
        Subscription subscription= RetrofitManager.getInstance().getMachineService()
                .getLineList()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ExceptionObserver<List<LineListBean>>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<LineListBean> lineListBeans) {
                        lineListView.displayLineList(lineListBeans);
                    }
                });
        // Keeping the subscription in the inherited collection is what lets the presenter reach
        // this request after the method returns.
        subscriptions.add(subscription);
    }
}
