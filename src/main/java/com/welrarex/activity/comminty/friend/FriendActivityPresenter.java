/*
 * Runs the friend feed's network requests and event-bus listening for FriendActivity, and sends
 * each result back through the contract's view methods. start() subscribes to five bus topics:
 * forwarding and publishing trigger a full refresh, while comment, attention and praise events
 * change posts already in the list. Each request subscription is added to the base presenter's
 * subscriptions, and onDestroy unregisters the bus topics. The first page is also cached as JSON
 * in shared preferences and shown before the network answer.
 */
package com.welrarex.activity.comminty.friend;

import android.content.Context;
import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.FriendPresenterSingleApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

class FriendActivityPresenter extends AbstractBasePresenter implements FriendActivityContract.Presenter {

    private FriendActivityContract.View mContract;
    private Context mContext;
    private Observable<Event> registerTranspond;
    private Observable<Event> registerRelease;
    private Observable<Event> registrComment;
    private Observable<Event> registrPraise;
    private Observable<Event> registrAttention;

    /**
     * Registers itself on the view at once, so the view holds this presenter as soon as
     * construction ends.
     */
    FriendActivityPresenter(Context context, FriendActivityContract.View view) {
        this.mContract = view;
        this.mContract.setPresenter(this);
        this.mContext = context;
    }

    @Override
    public void start() {
        // The event content on these two topics is not read; any event only makes the view reload
        // page 1.
        registerTranspond = RxBus.get().register("transpond_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showRefresh();
            }
        });

        registerRelease = RxBus.get().register("releasedyngamic_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showRefresh();
            }
        });
        // For these three topics the event's obj is passed on unchanged and read by the matching
        // update method.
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

    /**
     * 访问接口获取数据
     *
     * @param type 下拉刷新还是上拉记载
     * @param page 页数
     */
    @Override
    public void queryPlazaModel(final int type, final int page) {
        // For a type 1 request of page 1, the cached first page is shown at once and then replaced
        // when the network answer arrives. With no cache, the list waits for the network.
        String content = PreferencesUtils.getSharePreStr(mContext, "friend?page=1");
        if (!TextUtils.isEmpty(content)) {
            PublicModel model = GsonUtils.fromJson(content, PublicModel.class);
            if (1 == type && page == 1) {
                mContract.showPlazaModel(model.getList());
            }
        }
        Subscription unsubscribe = FriendPresenterSingleApi.getInstance().queryByuserList(page).subscribe(new ExceptionObserver<PublicModel>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(PublicModel publicModel) {
                if (1 == type) {
                    // Every type 1 answer overwrites the cache under the same key that is read
                    // above.
                    PreferencesUtils.putSharePre(mContext, "friend?page=1", GsonUtils.toJson(publicModel));
                    mContract.showPlazaModel(publicModel.getList());
                } else {
                    mContract.showLoadMorePlazaModel(publicModel.getList());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(unsubscribe);
    }

    /**
     * 点赞
     *
     * @param bean
     * @param position
     */
    @Override
    public void onClickPraise(PublicModel.ListBean bean, int position, List<PublicModel.ListBean> friendModelList) {
        // position and friendModelList are carried into the callback, so the view can change the
        // same item when the answer arrives.
        Subscription unsubscribe = FriendPresenterSingleApi.getInstance().onClickPraise(bean.getId()).subscribe(new ExceptionObserver<PraiseModel>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(PraiseModel praiseModel) {
                mContract.showClickPraiseModel(praiseModel, position, friendModelList);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(unsubscribe);
    }

    @Override
    public void updateFriendModelData(PraiseModel praiseModel, int position, List<PublicModel.ListBean> list) {
        // The server's is_praise decides the direction: with praise_count 5, is_praise 1 gives 6
        // and is_praise 0 gives 4. position must still point at the same post in list.
        list.get(position).setIs_praise(praiseModel.getIs_praise());
        if (praiseModel.getIs_praise() == 0) {
            int praise_count = list.get(position).getPraise_count()-1;
            list.get(position).setPraise_count(praise_count);
        } else {
            int praise_count = list.get(position).getPraise_count()+1;
            list.get(position).setPraise_count(praise_count);
        }
    }

    @Override
    public void queryAttention(int position, PublicModel.ListBean bean, List<PublicModel.ListBean> friendModelList) {
        // The result goes to showRelationFollwModel, which posts it on the "attention" topic that
        // start() also listens to.
        Subscription unsubscribe = FriendPresenterSingleApi.getInstance().queryAttention(bean.getUid()).subscribe(new ExceptionObserver<RelationFollwModel>() {
            @Override
            protected void onError(ApiException ex) {
                mContract.showErrorMessage(ex.getDisplayMessage());
            }

            @Override
            public void onNext(RelationFollwModel relationFollwModel) {
                mContract.showRelationFollwModel(position, relationFollwModel,friendModelList);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(unsubscribe);
    }

    @Override
    public void onDestroy() {
        // Each topic is unregistered with the Observable returned when start() registered it, so
        // start must have run first.
        super.onDestroy();
        RxBus.get().unregister("transpond_activity", registerTranspond);
        RxBus.get().unregister("releasedyngamic_activity", registerRelease);
        RxBus.get().unregister("comment", registrComment);
        RxBus.get().unregister("praise", registrPraise);
        RxBus.get().unregister("attention", registrAttention);
    }

    @Override
    public void updateAttentionStatus(List<PublicModel.ListBean> list, Object obj) {
        // obj must be a map with a "uid" key and a numeric "is_follow" string, as built in
        // showRelationFollwModel. Every post whose author uid matches is updated, so following
        // from one post marks all of that author's posts.
        Map<String,String> map= (Map<String,String>)obj;
        for (int i=0;i<list.size();i++){
            if (map.get("uid").equals(String.valueOf(list.get(i).getUid()))){
                list.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    @Override
    public void updatePraiseStatus(List<PublicModel.ListBean> list, Object obj) {
        // Expects "personHome_praise" holding a post id and "is_praise", both as numeric strings,
        // or parseInt throws. For post 42 with praise_count 3, is_praise 1 sets 4 and is_praise 0
        // sets 2.
        Map<String,String> map= (Map<String,String>)obj;
        int personHomePraise = Integer.parseInt(map.get("personHome_praise"));
        int isPraise = Integer.parseInt(map.get("is_praise"));
        for (int i=0;i<list.size();i++){
            if (personHomePraise ==list.get(i).getId()){
                if (1==isPraise){
                    //已经点赞
                    list.get(i).setIs_praise(isPraise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count()+1);
                }else{
                    list.get(i).setIs_praise(isPraise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count()-1);
                }
            }
        }
    }

    @Override
    public void updateCommentCount(List<PublicModel.ListBean> list, Object obj) {
        // obj is compared with the id as a String, so it must be a String: "42" matches post 42,
        // while an Integer 42 matches nothing. Each match gets one more comment.
        for (int i=0;i<list.size();i++){
            if (obj.equals(String.valueOf(list.get(i).getId()))){
                list.get(i).setComment_count(list.get(i).getComment_count()+1);
            }
        }
    }

}
