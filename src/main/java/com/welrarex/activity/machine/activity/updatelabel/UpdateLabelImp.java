/*
 * Presenter that sends the label unbinding request for one goods item of an order and reports the
 * outcome to the view. The request runs with TransformUtils.defaultSchedulers, and its
 * subscription joins the inherited subscriptions collection.
 */
package com.welrarex.activity.machine.activity.updatelabel;

import com.welrarex.activity.machine.base.BaseMachinePresenter;
import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.machine.OnlyDataBean;
import com.welrarex.model.machine.ReplenOrderDetailBean;

import rx.Subscription;

public class UpdateLabelImp extends BaseMachinePresenter implements UpdateLabelConstract.UpdateLabelPresenter {

    /**
     * The only callback target, set once in the constructor.
     */
    UpdateLabelConstract.UpdateLabelView updateLabelView;

    public UpdateLabelImp(ReplenOrderDetailBean.SuccessBean.GroundingGoodsBean goodsBean, UpdateLabelConstract.UpdateLabelView updateLabelView) {
        this.updateLabelView = updateLabelView;
    }

    /**
     * 解除商品标签绑定
     * @param orderNo
     * @param goodsId
     */
    @Override
    public void unBindLab(String orderNo, String goodsId) {
        // Calls relieveBinding with orderNo and goodsId. Any successful response triggers
        // unBindComplete without its body being inspected.
        Subscription subscription = RetrofitManager.getInstance().getMachineService().relieveBinding(orderNo,goodsId).compose(TransformUtils.<OnlyDataBean>defaultSchedulers())
                .subscribe(new ExceptionObserver<OnlyDataBean>() {
                    // A failure reaches the view with its message; the label screen stays open.
                    @Override
                    protected void onError(ApiException ex) {
                        updateLabelView.onError(ex.getDisplayMessage());
                    }

                    // Nothing is done on completion, because onNext has already notified the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OnlyDataBean onlyDataBean) {

                        updateLabelView.unBindComplete();
                    }
                });
        subscriptions.add(subscription);

    }
}
