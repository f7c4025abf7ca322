/*
 * Sends the followed-list and follow-relation requests and forwards each result or error to the
 * view. Both methods subscribe to a single-request API, pass the outcome to the matching view
 * method and keep the subscription in the inherited subscriptions collection. The constructor
 * registers itself on the view, so creating it is enough to wire the pair.
 */
package com.welrarex.activity.comminty.queryattentioninfo;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.NoticePresenterSingleApi;
import com.welrarex.single.QueryAttentionPresenterSingleApi;

import java.util.List;

import rx.Subscription;

class QueryAttentionInfoPresenter extends AbstractBasePresenter implements QueryAttentionInfoContract.Presenter {
    private QueryAttentionInfoContract.View mContract;

    public QueryAttentionInfoPresenter(QueryAttentionInfoContract.View view) {
        this.mContract = view;
        mContract.setPresenter(this);
    }

    @Override
    public void queryAttiontenList(String uid,int type,int page) {
        Subscription subscription = QueryAttentionPresenterSingleApi.getInstance()
                .queryNoticelist(uid,page)
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Errors from either request go to the same showErrorMessage, which stops
                        // both pull indicators on the view.
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel model) {
                        if (1==type){
                            mContract.showNoticeModel(model.getList());
                        }else {
                            mContract.showLoadDataModel(model.getList());
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryFansAtentionType(int uid, int index,List<AllFriendInfoListModel.ListBean> list) {
        Subscription subscription = NoticePresenterSingleApi.getInstance()
                .queryRelationFollow(uid)
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RelationFollwModel model) {
                        mContract.showFansAttentionType(index, list,model);

                    }
                });

        subscriptions.add(subscription);
    }
}
