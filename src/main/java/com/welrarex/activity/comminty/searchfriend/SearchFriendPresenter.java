/*
 * Runs the friend-search and follow requests for the search view and relays follow updates from
 * the "attention" event bus tag back to it. Each request's Subscription is added to the inherited
 * subscriptions collection, and results and ApiException display messages are forwarded to the
 * view. start() must be called to register the bus subscriber, and onDestroy unregisters it.
 */
package com.welrarex.activity.comminty.searchfriend;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.SearchUserInfoModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.SearchFriendPresenterSingleApi;
import com.welrarex.single.VipPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

class SearchFriendPresenter extends AbstractBasePresenter implements SearchFriendConstract.Presenter {

    private SearchFriendConstract.View          view;
    private Observable<Event> registrAttention;

    public SearchFriendPresenter(SearchFriendConstract.View mView) {
        this.view = mView;
        // Registers itself with the view during construction, so the view holds a presenter before
        // start() is called.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The Observable returned by register is kept so that onDestroy can pass the same instance
        // to unregister.
        registrAttention = RxBus.get().register("attention", new EventSubscriber<Event>() {

            @Override
            public void onEvent(Event event) {
                view.showReturnAttentionStatus(event.obj);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("attention", registrAttention);
    }

    @Override
    public void querySeekListData(String seek_str) {
        Subscription subscription = SearchFriendPresenterSingleApi
                .getInstance()
                .relationSearchuser(seek_str)
                .subscribe(new ExceptionObserver<List<UserInfo>>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<UserInfo> obj) {
                        view.showSearchUserInfoList(obj);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryAttention(String uid, final int position) {
        // uid must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made. position plays no part in the request
        // and is only handed back to showRelationFollwModel.
        Subscription subscription = VipPresenterSingleApi.getInstance()
                .queryRelationFollow(Integer.parseInt(uid))
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(RelationFollwModel obj) {
                        view.showRelationFollwModel(obj, position);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updateAttentionStatus(List<SearchUserInfoModel> list, Object obj) {
        Map<String, String> params = (Map<String, String>) obj;
        for (int i = 0; i < list.size(); i++) {
            if (params.get("uid").equals(String.valueOf(list.get(i).getUserinfo().getUid()))) {
                list.get(i).setIs_follow(Integer.parseInt(params.get("is_follow")));
            }
        }
    }
}
