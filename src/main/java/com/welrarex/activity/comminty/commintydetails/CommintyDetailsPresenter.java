/*
 * Fetches topic details and comment pages and sends praise and follow toggles through singleton Rx
 * APIs, handing each result, or the message of an ApiException, back to the view. Each request's
 * Subscription is added to the inherited subscriptions collection. start() listens on four RxBus
 * channels and keeps the returned Observables so that onDestroy can unregister each from its
 * channel. The update methods only change the model they are given and leave redrawing to the
 * view.
 */
package com.welrarex.activity.comminty.commintydetails;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.CommentPresenterSingleApi;
import com.welrarex.single.CommintyDetailsPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CommintyDetailsPresenter extends AbstractBasePresenter implements CommintyDetailsContract.Presenter {

    private final CommintyDetailsContract.View mContract; //声明View
    /**
     * Observables returned by RxBus registration, one per channel, kept so onDestroy can
     * unregister them.
     */
    private Observable observable;
    private Observable registerAttention;
    private Observable registerPriase;
    private Observable registerTrans;

    CommintyDetailsPresenter(CommintyDetailsContract.View view) {
        mContract = view;
        // Registers itself with the view while being constructed, so the view holds a presenter
        // before any query is made.
        mContract.setPresenter(this);
    }

    @Override
    public void queryCommintyDetailsModel(int id) {
        Subscription subscription = CommintyDetailsPresenterSingleApi.getInstance().topicShow(id).subscribe(new ExceptionObserver<CommintyDetailsModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(CommintyDetailsModel commintyDetailsModel) {
                mContract.showCommintyDetailsModelUi(commintyDetailsModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void addOnClickPraise(int id, boolean add, int position) {
        // Turns the view's current praise state into the expected new state and passes it back
        // with the response; the response model carries the resulting is_praise.
        boolean finalIsPraise = !add;
        Subscription subscription = CommintyDetailsPresenterSingleApi.getInstance().topicPraise(id).subscribe(new ExceptionObserver<PraiseModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(PraiseModel praiseModel) {
                mContract.showOnClickPraise(finalIsPraise, position, praiseModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 点击关注
     *
     * @param to_uid
     */
    @Override
    public void queryAttention(int to_uid, CommintyDetailsModel commintyDetailsModel) {
        // The same request serves both follow and unfollow, and the returned model reports which
        // state resulted.
        Subscription subscription = CommentPresenterSingleApi.getInstance().queryRelationFollow(to_uid).subscribe(new ExceptionObserver<RelationFollwModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(RelationFollwModel relationFollwModel) {
                mContract.showOnClickAttention(relationFollwModel, commintyDetailsModel, to_uid);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryRefreshCommintydetails(int id, int page) {
        Subscription subscription = CommentPresenterSingleApi.getInstance().topicCommentList(id, page).subscribe(new ExceptionObserver<CommintyDetailsModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(CommintyDetailsModel commintyDetailsModel) {
                // The requested page decides the path: page 1 replaces the list, and any other
                // page is appended.
                if (1 == page) {
                    mContract.showCommentModelListRefresh(commintyDetailsModel);
                } else {
                    mContract.showCommentModelListLoad(commintyDetailsModel);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void updatePriaseStatus(Object obj, CommintyDetailsModel commintyDetailsModel) {
        Map<String, String> map = (Map<String, String>) obj;
        int topicId = Integer.parseInt(map.get("personHome_praise"));
        int isPriase = Integer.parseInt(map.get("is_praise"));
        // Only changes the model when the event is for this topic. For example, a praise_count of
        // 5 becomes 6 when is_praise is 1 and 4 when it is 0, since any value other than 1 counts
        // as removing the praise. A missing key makes parseInt throw NumberFormatException.
        if (topicId == commintyDetailsModel.getTopic().getId()) {
            if (1 == isPriase) {
                commintyDetailsModel.getTopic().setIs_praise(isPriase);
                commintyDetailsModel.getTopic().setPraise_count(commintyDetailsModel.getTopic().getPraise_count() + 1);
            } else {
                commintyDetailsModel.getTopic().setIs_praise(isPriase);
                commintyDetailsModel.getTopic().setPraise_count(commintyDetailsModel.getTopic().getPraise_count() - 1);
            }
        }
    }

    @Override
    public void updateTranspondCount(Object data, CommintyDetailsModel commintyDetailsModel) {
        // data must be the topic id as a String; any other type fails the cast with a
        // ClassCastException.
        int topicId = Integer.parseInt((String) data);
        if (commintyDetailsModel.getTopic().getId() == topicId) {
            commintyDetailsModel.getTopic().setTrans_count(commintyDetailsModel.getTopic().getTrans_count() + 1);
        }
    }

    @Override
    public void start() {
        // A comment event triggers a comment refetch, while payloads from attention_private,
        // praise and transpond_activity are passed to the view unchanged.
        observable = RxBus.get().register("comment", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showRefreshComment();
            }
        });
        registerAttention = RxBus.get().register("attention_private", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnAttentionStatus(event.obj);
            }
        });

        registerPriase = RxBus.get().register("praise", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnPriaseStatus(event.obj);
            }
        });
        registerTrans = RxBus.get().register("transpond_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnTranspond(event.obj);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each channel is unregistered with the observable its registration returned.
        RxBus.get().unregister("comment", observable);
        RxBus.get().unregister("attention_private", registerAttention);
        RxBus.get().unregister("praise", registerPriase);
        RxBus.get().unregister("transpond_activity", registerTrans);
    }
}
