/*
 * Sends this screen's network requests through the singleton API classes and passes each result or
 * display message to the View. Every Subscription is added to the inherited subscriptions
 * collection. start subscribes to three RxBus topics that forward event payloads to the View, and
 * onDestroy removes them, so start must run first. The update helpers change ListBean rows in
 * place, and the View then refreshes its adapter.
 */
package com.welrarex.activity.comminty.myreleasecontent;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.model.community.User;
import com.welrarex.single.MyReleaseContentPresenterSingleApi;
import com.welrarex.single.PlazaPresenterSingleApi;
import com.welrarex.single.VipPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

class MyReleaseContentPresenter extends AbstractBasePresenter implements MyReleaseContentContract.Presenter {
    private MyReleaseContentContract.View mContract;
    private Observable<Event> registrPraise;
    private Observable<Event> registrAttention;
    private Observable<Event> registrComment;

    MyReleaseContentPresenter(MyReleaseContentContract.View mContract) {
        this.mContract = mContract;
        // Gives the View a reference to this presenter, so the activity does not need to assign it
        // itself.
        this.mContract.setPresenter(this);
    }

    @Override
    public void start() {
        // The payload on the "comment" topic is an Integer row index. The "attention" and "praise"
        // topics carry string maps that updateAttentionStatus and updatePraiseStatus read.
        registrComment = RxBus.get().register("comment", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnCommentCount(event.obj);
            }
        });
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
    }

    @Override
    public void queryPlazaModel(final int type, int page, User user) {
        // The uid goes to the API as a string. type is captured as final so the callback can
        // choose between replacing and appending.
        Subscription subscription = MyReleaseContentPresenterSingleApi.getInstance().queryByuserList(page, String.valueOf(user.getUid())).subscribe(new ExceptionObserver<PublicModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(PublicModel publicModel) {
                // For example, a refresh with type 1 reaches showPlazaModel, and a load-more with
                // type 2 reaches showLoadMorePlazaModel.
                if (1 == type) {
                    mContract.showPlazaModel(publicModel.getList());
                } else {
                    mContract.showLoadMorePlazaModel(publicModel.getList());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
        // Kept in the inherited subscriptions collection together with the other requests'
        // subscriptions.
        subscriptions.add(subscription);
    }

    @Override
    public void onClickPraise(PublicModel.ListBean listBean, final int position, final List<PublicModel.ListBean> listBeanList) {
        // position and listBeanList are captured so the result is applied to the row that was
        // tapped.
        Subscription subscription = PlazaPresenterSingleApi.getInstance().onClickPraise(listBean.getId()).subscribe(new ExceptionObserver<PraiseModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(PraiseModel praiseModel) {
                mContract.showPraiseModel(praiseModel, position, listBeanList);
            }

            @Override
            public void onCompleted() {
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void queryAttention(int uid, final int position, final List<PublicModel.ListBean> listBeanList) {
        Subscription subscription = VipPresenterSingleApi.getInstance().queryRelationFollow(uid).subscribe(new ExceptionObserver<RelationFollwModel>() {
            @Override
            protected void onError(ApiException e) {
                mContract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(RelationFollwModel attentionModel) {
                // The view posts the result on the "attention" bus, and this presenter's own
                // listener receives it there.
                mContract.showRelationFollwModel(attentionModel, position, listBeanList);
            }

            @Override
            public void onCompleted() {
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 修改对象点赞状态
     *
     * @param result
     * @param position
     * @param list
     */
    @Override
    public void updatePublicModel(PraiseModel result, int position, List<PublicModel.ListBean> list) {
        // is_praise 0 means the praise was removed, so the count drops by one; any other value
        // adds one. For example, a count of 5 with is_praise 1 becomes 6.
        list.get(position).setIs_praise(result.getIs_praise());
        if (result.getIs_praise() == 0) {
            int count = list.get(position).getPraise_count() - 1;
            list.get(position).setPraise_count(count);
        } else {
            int count = list.get(position).getPraise_count() + 1;
            list.get(position).setPraise_count(count);
        }
    }

    /**
     * 修改关注状态
     *
     * @param list
     * @param obj
     */
    @Override
    public void updateAttentionStatus(List<PublicModel.ListBean> list, Object obj) {
        Map<String, String> map = (Map<String, String>) obj;
        for (int i = 0; i < list.size(); i++) {
            // Every row by that author is updated, not just one, because the same uid can appear
            // on many posts. The int uid is compared as a string.
            if (map.get("uid").equals(String.valueOf(list.get(i).getUid()))) {
                list.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    /**
     * 改变点赞状态
     *
     * @param list
     * @param obj
     */
    @Override
    public void updatePraiseStatus(List<PublicModel.ListBean> list, Object obj) {
        Map<String, String> map = (Map<String, String>) obj;
        // Boolean.parseBoolean is true only for "true", ignoring case, so any other value is
        // treated as an unpraise. For example, "position"="2" and "is_praise"="true" sets row 2 to
        // praised and raises its count by one.
        if (Boolean.parseBoolean(map.get("is_praise"))) {
            list.get(Integer.parseInt(map.get("position"))).setIs_praise(1);
            list.get(Integer.parseInt(map.get("position"))).setPraise_count(list.get(Integer.parseInt(map.get("position"))).getPraise_count() + 1);
        } else {
            list.get(Integer.parseInt(map.get("position"))).setIs_praise(0);
            list.get(Integer.parseInt(map.get("position"))).setPraise_count(list.get(Integer.parseInt(map.get("position"))).getPraise_count() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the observables stored in start, so each topic drops only this
        // presenter's listener.
        RxBus.get().unregister("comment", registrComment);
        RxBus.get().unregister("attention", registrAttention);
        RxBus.get().unregister("praise", registrPraise);
    }
}
