/*
 * Runs the fans requests for FansFragment and keeps the local fans store in step with follow
 * changes. Each request subscribes to FansPresenterSingleApi, adds its Subscription to the
 * inherited subscriptions, and sends either the result or the error's display message back to the
 * view. start has to run before follow changes are made, since it registers the "attention"
 * subscriber that empties the store and asks the view to reload; onDestroy unregisters it.
 */
package com.welrarex.fragment.community.communicate.fans;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.db.UserFans;
import com.welrarex.dbservice.FansService;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.FansPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

class FansFragmentPresenter extends AbstractBasePresenter implements FansFragmentContsact.Presenter {

    private FansFragmentContsact.View mContsact;
    /**
     * Kept so onDestroy can unregister the exact subscriber registered under the "attention" tag.
     */
    private Observable<Event> registrAttention;

    FansFragmentPresenter(FansFragmentContsact.View mContsact) {
        this.mContsact = mContsact;
        // Hands itself to the view at construction, so the view holds this presenter before start
        // is called.
        this.mContsact.setPresenter(this);
    }

    @Override
    public void start() {


        registrAttention = RxBus.get().register("attention", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                // The store is emptied first; the reload's page-1 result is written back through
                // addLoaclDataDB when showFansModel receives it.
                FansService.getInstance().deleteAll();
                mContsact.showReturnAttentionStatus(event.obj);
            }
        });
    }

    @Override
    public void queryFansModel(int type, int page) {
        Subscription subscription = FansPresenterSingleApi.getInstance().queryFanslist(page)
                .subscribe(new ExceptionObserver<AllFriendInfoListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AllFriendInfoListModel allFriendInfoListModel) {
                        // type 1 replaces the list (first load, refresh, reload after a follow
                        // change); any other value appends, as load-more sends 2.
                        if (1 == type) {
                            mContsact.showFansModel(allFriendInfoListModel.getList());
                        } else {
                            mContsact.showLoadFansModel(allFriendInfoListModel.getList());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void queryFansAtentionType(int uid, int position, List<AllFriendInfoListModel.ListBean> model) {
        Subscription subscription = FansPresenterSingleApi.getInstance().queryRelationFollow(uid)
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContsact.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RelationFollwModel userFollowedModel) {
                        // position and model are passed back unchanged so the view updates the
                        // item that was clicked.
                        mContsact.showFansAttentionType(position, model, userFollowedModel);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void updateAttentionStatus(List<AllFriendInfoListModel> model, Object obj) {
        // obj must be the Map posted with the "attention" event, holding "uid" and "is_follow" as
        // strings, e.g. uid "42" and is_follow "1"; the cast is unchecked, and a missing "uid" or
        // a non-numeric "is_follow" throws.
        Map<String, String> map = (Map<String, String>) obj;
        for (int i = 0; i < model.size(); i++) {
            // Every entry with a matching uid is updated, not just the first.
            if (map.get("uid").equals(String.valueOf(model.get(i).getUserinfo().getUid()))) {
                model.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    @Override
    public void queryLocalDataModel(List<AllFriendInfoListModel.ListBean> userFans) {
        mContsact.showFansModel(userFans);
    }

    @Override
    public void addLoaclDataDB(List<AllFriendInfoListModel.ListBean> list) {
        // The network beans are converted to UserFans records first, then saved or updated in one
        // call.
        List<UserFans> userFans = FansService.getInstance().saveNetworkFansDataModel(list);
        FansService.getInstance().saveOrUpdate(userFans);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same tag and Observable as registered in start.
        RxBus.get().unregister("attention", registrAttention);
    }
}
