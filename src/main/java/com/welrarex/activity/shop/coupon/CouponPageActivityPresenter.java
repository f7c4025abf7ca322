/*
 * Loads coupon lists and relays list events for the coupon view. start registers two listeners on
 * the shared RxBus under fixed tags: one forwards refresh requests, the other forwards load-more
 * requests with a page number. queryConponAll maps the tab index to a server type, asks the API
 * for that user's page, and reports the result against the original index. onDestroy unregisters
 * both listeners under the same tags and drops the view, so it relies on start having registered
 * them first.
 */
package com.welrarex.activity.shop.coupon;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.shop.CouponModel;
import com.welrarex.single.shop.CouponPersenterSingleApi;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;
import rx.Subscription;

public class CouponPageActivityPresenter extends AbstractBasePresenter implements CouponPageActivityConstract.Presenter{

    private CouponPageActivityConstract.View mConstract;
    /**
     * The observables returned by register are kept because unregister needs the same instances.
     */
    private Observable<Event> registerRefreshList;
    private Observable<Event> registerLoadMoreList;

    CouponPageActivityPresenter(CouponPageActivityConstract.View constract) {
        mConstract = constract;
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {
        registerRefreshList = RxBus.get().register("coupon_list_refresh", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConstract.onRefreshList();
            }
        });
        registerLoadMoreList = RxBus.get().register("coupon_list_otherpage", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // The page to load travels in the event's arg1. For example, an event with arg1 of
                // 3 leads to queryConponAll(current tab, 3).
                int pageIndex = event.arg1;
                mConstract.onLoadMoreList(pageIndex);
            }
        });
    }

    @Override
    public void queryConponAll(int type, int page) {
        String userUid = UserManager.getInstance().getUserUid();

        // The server gets the mapped coupon type, while onNext reports the unmapped tab index so
        // the view can route the result to the right fragment.
        Subscription subscription = CouponPersenterSingleApi.getInstance().getCouponList(userUid,getCouponTypeByIndex(type),page).subscribe(new ExceptionObserver<CouponModel>() {
            @Override
            protected void onError(ApiException e) {
                mConstract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(CouponModel couponModel) {
                mConstract.showCouponModelDataList(type, couponModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each tag is unregistered with the exact observable that start stored for it.
        RxBus.get().unregister("coupon_list_refresh", registerRefreshList);
        registerRefreshList = null;
        RxBus.get().unregister("coupon_list_otherpage", registerLoadMoreList);
        registerLoadMoreList = null;
        mConstract = null;
    }

    // maps the tab index to the coupon type the server expects
    public int getCouponTypeByIndex(int index){
        // Index 0 stays 0, 1 becomes 2, and 2 becomes 1; any other index falls through and yields
        // 0, the same type as tab 0.
        int couponType = 0;
        switch (index){
            case 0:
                couponType = 0;
                break;
            case 1:
                couponType = 2;
                break;
            case 2:
                couponType = 1;
                break;
        }
        return couponType;
    }
}
