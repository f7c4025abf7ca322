/*
 * Fetches one page of store data through StoreApi and passes it to the view. The constructor
 * registers itself on the view, so creating it is what connects the pair, and each request's
 * subscription is added to the inherited subscriptions collection. Every successful response
 * refreshes the city list first, then goes to the refresh display or the load-more display
 * depending on type.
 */
package com.welrarex.fragment.store;

import android.content.Context;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.StoreHomeModel;
import com.welrarex.single.store.StoreApi;

import rx.Subscription;

class StoreFragmentPresenter extends AbstractBasePresenter implements StoreFragmentConstract.Presenter {

    private StoreFragmentConstract.View view;
    private final StoreApi storeApi;
    private Context context;

    public StoreFragmentPresenter(StoreFragmentConstract.View mConstract,Context context) {
        this.view = mConstract;
        this.view.setPresenter(this);
        this.storeApi = StoreApi.getInstance();
        this.context=context;
    }

    @Override
    public void start() {

    }
    /**
     * 查询首页门店列表数据
     */
    @Override
    public void queryStoreDataList(final int type, int pageNo) {
        // pageNo is sent as a string; type 1 means a refresh that replaces the list, and any other
        // value means a load-more that appends to it.
        Subscription subscribe = storeApi.queryStoreList(pageNo + "")
                .subscribe(new ExceptionObserver<StoreHomeModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        view.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StoreHomeModel storeHomeModel) {
                        view.showCityDataList(storeHomeModel);
                        if (1==type) {
                            view.showStoreDataList(storeHomeModel);
                        }else {
                            view.showLoadStoreDataList(storeHomeModel);
                        }
                    }
                });
        subscriptions.add(subscribe);
    }


}
