/*
 * Starts payment for an order with the WeChat payment SDK. dopay sends the user uid and order
 * number to the pay API. On success it saves the pay type, amount, order id and order number to
 * shared preferences, then builds a PayReq from the response and sends it through the
 * application's api object. Failure and success both end the view's loading state.
 */
package com.welrarex.activity.shop.paypage;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.PayPageModel;
import com.welrarex.single.shop.PayPagePersenterSingleApi;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.UserManager;
import com.tencent.mm.sdk.modelpay.PayReq;

import rx.Subscription;

public class PayPageActivityPresenter extends AbstractBasePresenter implements
        PayPageActivityConstract.Presenter {

    private PayPageActivityConstract.View mConstract;

    public PayPageActivityPresenter(PayPageActivityConstract.View constract) {
        mConstract = constract;
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Only uid and ordersn reach the server; money and orderId are used only for the stored
     * preferences.
     */
    @Override
    public void dopay(final String ordersn, final String money, final String orderId) {
//        将当前的订单信息保存起来
        String uid = UserManager.getInstance().getUserUid();
        Subscription subscription = PayPagePersenterSingleApi.getInstance().dopay(uid, ordersn)
                .subscribe(new ExceptionObserver<PayPageModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        // On PayPageActivity, showErrorMessage also switches loading off, so no
                        // separate hide call is needed on this path.
                        mConstract.showErrorMessage(e.getDisplayMessage());
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PayPageModel s) {
                        // All four preferences are written before weChatPay sends the payment
                        // request.
                        PreferencesUtils.putSharePre(LSApplication.getInstance(), "wx_pay_type", 2);
                        PreferencesUtils.putSharePre(LSApplication.getInstance(), "wx_pay_success_money", money);
                        PreferencesUtils.putSharePre(LSApplication.getInstance(), "wx_pay_success_order_id", orderId);
                        PreferencesUtils.putSharePre(LSApplication.getInstance(),"wx_pay_success_order",ordersn);
                        weChatPay(s);
                        mConstract.hideLoadingView();
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Copies seven fields from the server response into the request unchanged; packageValue comes
     * from getPackageX.
     */
    private void weChatPay(PayPageModel payPageModel) {
        PayReq req = new PayReq();
        req.appId = payPageModel.getAppId();
        req.partnerId = payPageModel.getPartnerId();
        req.prepayId = payPageModel.getPrepayId();
        req.nonceStr = payPageModel.getNonceStr();
        req.sign = payPageModel.getSign();
        req.packageValue = payPageModel.getPackageX();
        req.timeStamp = payPageModel.getTimeStamp();
//        发起微信支付请求
        LSApplication.api.sendReq(req);
    }

    /**
     * Clears the view reference after the inherited cleanup in super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mConstract = null;
    }
}
