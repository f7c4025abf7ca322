/*
 * Loads coupon lists for a tab through CouponApi and hands each result or error back to the view.
 * Every request's Subscription is added to the inherited subscriptions collection instead of being
 * disposed here. The view is fixed at construction.
 */
package com.welrarex.fragment.shop.submitorder;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.single.store.CouponApi;

import rx.Subscription;

class OrderCounpPresenter extends AbstractBasePresenter implements OrderCounpConstract.Presenter {
    private OrderCounpConstract.View view;
    private CouponApi couponApi;

    OrderCounpPresenter(OrderCounpConstract.View view) {
        this.view = view;
        couponApi = CouponApi.getInstance();
    }

    @Override
    public void orderCouponList(String child_tag, String total_pay_amount) {
        // A new request is made on every call, with no deduplication, so overlapping calls each
        // deliver their own result to the view.
        Subscription subscribe = couponApi.orderCoupList(child_tag, total_pay_amount)
                .subscribe(new ExceptionObserver<ShopCouponList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Only the message prepared for display is passed on.
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ShopCouponList bean) {
                        // Each emitted list goes straight to the view, which decides between the
                        // empty panel and the rows.
                        view.showOrderCouponList(bean);

                    }
                });
        // Kept so the inherited presenter code can reach the request later.
        subscriptions.add(subscribe);
    }

    @Override
    public void start() {

    }
}
