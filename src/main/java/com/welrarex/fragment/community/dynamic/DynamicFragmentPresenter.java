/*
 * Requests the feed list through DynamicPresenterSingleApi and passes either the result or the
 * error message to the view. Each call starts a new subscription and adds it to the inherited
 * subscriptions collection.
 */
package com.welrarex.fragment.community.dynamic;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.DynamicFragmentModel;
import com.welrarex.single.DynamicPresenterSingleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

class DynamicFragmentPresenter extends AbstractBasePresenter implements DynamicFragmentContract.Presenter {
    private DynamicFragmentContract.View mContractView;


    public DynamicFragmentPresenter(DynamicFragmentContract.View contractView) {
        mContractView = contractView;
        mContractView.setPresenter(this);
    }
    @Override
    public void start() {

    }
    //查询动态页(社区)数据
    @Override
    public void queryDynamicFragmentModel() {
        List<DynamicFragmentModel> dataList = new ArrayList<DynamicFragmentModel>();
        for (int i = 0; i < 5; i++) {
            DynamicFragmentModel data = new DynamicFragmentModel();
            dataList.add(data);
        }
        // Both parameters are sent as the string "1", so every call asks for the same uid and
        // page.
        Map<String, String> prams = new HashMap<>();
        prams.put("uid","1");
        prams.put("page","1");
        Subscription subscription = DynamicPresenterSingleApi.getInstance().requestDynamicCommunityList(prams).subscribe(new ExceptionObserver<List<DynamicFragmentModel>>() {
            @Override
            protected void onError(ApiException e) {
                // Only the display text of the ApiException reaches the view, which stops its
                // refresh and load-more indicators.
                mContractView.showErrorMessage(e.getDisplayMessage());
            }
            @Override
            public void onCompleted() {

            }
            @Override
            public void onNext(List<DynamicFragmentModel> dynamicFragmentModels) {
                // The list goes to the view unchanged, where it replaces the list on screen.
                mContractView.showDynamicFragmentModel(dynamicFragmentModels);
            }
        });
        subscriptions.add(subscription);
    }
}
