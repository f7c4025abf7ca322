/*
 * Sends the payment-success screen's requests through the PaySuccessGetADPresenterSingleApi
 * singleton and passes each result on to the view. All three banner queries use the same
 * getPaySuccessAD call and differ only in the code given and the view method that gets the list.
 * Each subscription goes into the inherited subscriptions collection, every onError passes the
 * exception's display message to showErrorMessage, and every onCompleted is empty.
 */
package com.welrarex.activity.shop.order;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.RecommendGoodsListModel;
import com.welrarex.single.shop.PaySuccessGetADPresenterSingleApi;

import java.util.List;

import rx.Subscription;

class PaySuccessActivityPresenter extends AbstractBasePresenter implements PaySuccessActivityConstract.Presenter{

    private PaySuccessActivityConstract.View view;

    /**
     * Registers itself with the view at construction, so the view already holds this presenter
     * before any query is sent.
     */
    PaySuccessActivityPresenter(PaySuccessActivityConstract.View view){
        this.view=view;
        this.view.setPresenter(this);
    }

    /**
     * The activity calls this after sending its queries, but it does nothing, so no request
     * depends on it.
     */
    @Override
    public void start() {

    }

    @Override
    public void queryPaySuccessAD(String bannerTopCode) {
        Subscription subscription= PaySuccessGetADPresenterSingleApi.getInstance().getPaySuccessAD(bannerTopCode)
                .subscribe(
                    new ExceptionObserver<List<AdBannerModel>>() {
                        @Override
                        protected void onError(ApiException e) {
                            // An empty display message still clears the view's loading state, but
                            // no toast is shown.
                            view.showErrorMessage(e.getDisplayMessage());
                        }

                        @Override
                        public void onNext(List<AdBannerModel> adBannerModelList) {
                            view.showPaySuccessAD(adBannerModelList);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }
                );
        // Keeps the subscription with the presenter's inherited collection, so it can be handled
        // along with the presenter's other subscriptions.
        subscriptions.add(subscription);
    }

    @Override
    public void queryPaySuccessVipAD(String bannerTopCode) {
        // Same endpoint as the top banner; only the code passed and the view method that receives
        // the list differ.
        Subscription subscription= PaySuccessGetADPresenterSingleApi.getInstance().getPaySuccessAD(bannerTopCode)
                .subscribe(
                        new ExceptionObserver<List<AdBannerModel>>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(List<AdBannerModel> adBannerModelList) {
                                view.showPaySuccessVipAD(adBannerModelList);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                );
        subscriptions.add(subscription);
    }

    @Override
    public void queryPayBottomSuccessAD(String bannerTopCode) {
        // Same endpoint again, this time for the non-member bottom banner.
        Subscription subscription= PaySuccessGetADPresenterSingleApi.getInstance().getPaySuccessAD(bannerTopCode)
                .subscribe(
                        new ExceptionObserver<List<AdBannerModel>>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(List<AdBannerModel> adBannerModelList) {
                                view.showPaySuccessBottomAD(adBannerModelList);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                );
        subscriptions.add(subscription);
    }

    @Override
    public void queryPaySuccessRecommendList() {
        // Takes no code, unlike the banner queries.
        Subscription subscription= PaySuccessGetADPresenterSingleApi.getInstance().getPaySuccessRecommend()
                .subscribe(
                        new ExceptionObserver<RecommendGoodsListModel>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(RecommendGoodsListModel recommendGoodsListModel) {
                                view.showPaySuccessRecommendList(recommendGoodsListModel);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                );
        subscriptions.add(subscription);
    }

    @Override
    public void queryUserInfo() {
        // Reached only from the join click; showMineData and showErrorMessage both clear the
        // loading state that the click turned on.
        Subscription subscription= PaySuccessGetADPresenterSingleApi.getInstance().queryUserInfo()
                .subscribe(
                        new ExceptionObserver<MineModel>() {
                            @Override
                            protected void onError(ApiException e) {
                                view.showErrorMessage(e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(MineModel mineModel) {
                                view.showMineData(mineModel);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                );
        subscriptions.add(subscription);
    }
}
