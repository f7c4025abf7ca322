/*
 * Links the followed-feed screen to three remote APIs and keeps its rows in step with events that
 * other screens post on RxBus. start registers six topic listeners. Two of them reload page 1; the
 * other four pass a payload to the view, which hands its adapter list back to one of the update
 * methods to be edited in place. Each request's result goes to a view callback, its error to
 * showErrorMessage, and its subscription into the inherited subscriptions collection. onDestroy
 * unregisters each topic with the Observable kept from start.
 */
package com.welrarex.activity.comminty.attention;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.AttentionPresenterSingleApi;
import com.welrarex.single.PlazaPresenterSingleApi;
import com.welrarex.single.VipPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

class AttentionActivityPresenter extends AbstractBasePresenter implements AttentionActivityContract.Presenter {
    private AttentionActivityContract.View mContract;
    /**
     * Each registration is kept so that onDestroy can unregister the same Observable from its
     * topic.
     */
    private Observable<Event> registerTranspond;
    private Observable<Event> registerRelease;
    private Observable<Event> registrComment;
    private Observable<Event> registrAttention;
    private Observable<Event> registrPraise;
    private Observable<Event> registrDelete;

    /**
     * After this constructor the view holds this presenter, because it calls setPresenter on the
     * view.
     */
    AttentionActivityPresenter(AttentionActivityContract.View contract) {
        mContract = contract;
        mContract.setPresenter(this);
    }

    @Override
    public void start() {
        // A repost or a new post makes the whole list reload from page 1 instead of inserting the
        // item.
        registerTranspond = RxBus.get().register("transpond_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnRefresh();
            }
        });

        registerRelease = RxBus.get().register("releasedyngamic_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnRefresh();
            }
        });

        registrComment = RxBus.get().register("comment", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnCommentCount(event.obj);
            }
        });

        // The activity itself posts to this topic after a follow change, so its own follow clicks
        // come back through here too.
        registrAttention = RxBus.get().register("attention", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnAttentionStatus(event.obj);
            }
        });

        registrPraise = RxBus.get().register("praise", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnPraiseStatus(event.obj);
            }
        });

        registrDelete = RxBus.get().register("delete_releaseinfo", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnDeleteReleaseListData(event.obj);
            }
        });
    }

    // type 1 replaces the list, any other value appends the loaded page
    @Override
    public void queryPlazaModel(final int type, int page) {
        // The page number goes straight to the API, and whether a page was short is decided by the
        // view.
        Subscription subscription = AttentionPresenterSingleApi.getInstance().queryIndexFollow(page)
                .subscribe(new ExceptionObserver<PublicModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PublicModel model) {
                        if (1 == type) {
                            mContract.showPlazaModel(model.getList());
                        } else {
                            mContract.showLoadMorePlazaModel(model.getList());
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onClickPraise(PublicModel.ListBean listBean, int postion, List<PublicModel.ListBean> list) {
        // postion and list are carried through to showPraiseModel, so the result is written into
        // the row that was clicked.
        Subscription subscription = PlazaPresenterSingleApi.getInstance().onClickPraise(listBean.getId())
                .subscribe(new ExceptionObserver<PraiseModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PraiseModel model) {
                        mContract.showPraiseModel(model, postion, list);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryAttention(int uid, int postion, List<PublicModel.ListBean> list) {
        Subscription subscription = VipPresenterSingleApi.getInstance().queryRelationFollow(uid)
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mContract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RelationFollwModel model) {
                        mContract.showRelationFollwModel(model, postion, list);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updatePublicModel(PraiseModel model, int postion, List<PublicModel.ListBean> list) {
        // Stores the returned state, then moves the count by one: 0 subtracts and any other value
        // adds. For example, a count of 5 becomes 6 after a like and 4 after an unlike.
        list.get(postion).setIs_praise(model.getIs_praise());
        if (model.getIs_praise() == 0) {
            int praiseCount = list.get(postion).getPraise_count() - 1;
            list.get(postion).setPraise_count(praiseCount);
        } else {
            int praiseCount = list.get(postion).getPraise_count() + 1;
            list.get(postion).setPraise_count(praiseCount);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each topic name must match the one used in start, or that listener stays registered.
        RxBus.get().unregister("transpond_activity", registerTranspond);
        RxBus.get().unregister("releasedyngamic_activity", registerRelease);
        RxBus.get().unregister("comment", registrComment);
        RxBus.get().unregister("attention", registrAttention);
        RxBus.get().unregister("praise", registrPraise);
        RxBus.get().unregister("delete_releaseinfo",registrDelete);
    }

    @Override
    public void updateAttentionStatus(List<PublicModel.ListBean> list, Object object) {
        // The payload is the map built in showRelationFollwModel. Every row whose uid matches
        // takes the new is_follow, so all posts by that user change together.
        Map<String, String> map = (Map<String, String>) object;
        for (int i = 0; i < list.size(); i++) {
            if (map.get("uid").equals(String.valueOf(list.get(i).getUid()))) {
                list.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    @Override
    public void updatePraiseStatus(List<PublicModel.ListBean> list, Object object) {
        Map<String, String> map = (Map<String, String>) object;
        // The post id is read from the key personHome_praise. In each matching row a state of 1
        // adds one praise and any other state removes one.
        int id = Integer.parseInt(map.get("personHome_praise"));
        int isPraise = Integer.parseInt(map.get("is_praise"));
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                if (1 == isPraise) {
                    list.get(i).setIs_praise(isPraise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count() + 1);
                } else {
                    list.get(i).setIs_praise(isPraise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count() - 1);
                }
            }
        }
    }

    @Override
    public void updateCommentCount(List<PublicModel.ListBean> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            // The payload is the post id as a string, compared with each row id turned into a
            // string; for example, "42" adds one comment to the row with id 42.
            if (object.equals(String.valueOf(list.get(i).getId()))) {
                list.get(i).setComment_count(list.get(i).getComment_count() + 1);
            }
        }
    }

    @Override
    public void updateDeleteReleaseListData(Object object, List<PublicModel.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Removes from the adapter's own list any row whose id string equals the payload.
            if (object.equals(String.valueOf(list.get(i).getId()))){
                list.remove(i);
            }
        }
    }


}
