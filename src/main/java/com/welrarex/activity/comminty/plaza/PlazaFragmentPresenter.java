/*
 * Loads plaza pages and sends praise and follow requests for PlazaActivity, and keeps its list in
 * step with other screens through event-bus tags. start registers six listeners whose events call
 * the view's refresh or showReturn methods. onDestroy unregisters the same six tags, so the two
 * must stay paired. Each network request is added to subscriptions and reports success to a show
 * method and failure to showErrorMessage. The update methods edit the list they are handed, which
 * is the adapter's own list, so the caller only needs to redraw.
 */
package com.welrarex.activity.comminty.plaza;

import android.content.Context;
import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.PlazaPresenterSingleApi;
import com.welrarex.single.VipPresenterSingleApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class PlazaFragmentPresenter extends AbstractBasePresenter
        implements PlazaFragmentContract.Presenter{

    private Context mContext;
    private PlazaFragmentContract.View mContract;
    /**
     * These registration handles are kept so that onDestroy can unregister each listener under its
     * tag.
     */
    private Observable<Event> registerTranspond, registerRelease, registrComment
            , registrAttention, registrPraise, registrDelete;
    public PlazaFragmentPresenter(Context context, PlazaFragmentContract.View view){
        mContract = view;
        // setPresenter is called at once, so the view holds this presenter before start runs.
        mContract.setPresenter(this);
        mContext = context;
    }

    /**
     * Both transpond_activity and releasedyngamic_activity events lead to a full refresh from page
     * 1. The other four tags pass event.obj on unchanged.
     */
    @Override
    public void start() {
        //转发返回刷新页面
        registerTranspond = RxBus.get().register("transpond_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnRefresh();
            }
        });

        //动态发布返回刷新页面
        registerRelease = RxBus.get().register("releasedyngamic_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnRefresh();
            }
        });

        //评论次数刷新
        registrComment = RxBus.get().register("comment", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnCommentCount(event.obj);
            }
        });

        //关注状态刷新
        registrAttention = RxBus.get().register("attention_private", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnAttentionStatus(event.obj);
            }
        });

        //点赞状态刷新
        registrPraise = RxBus.get().register("praise", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnPraiseStatus(event.obj);
            }
        });

        //删除刷新,此处为删除发布
        registrDelete = RxBus.get().register("delete_releaseinfo", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mContract.showReturnDeleteReleaseListData(event.obj);
            }
        });
    }

    /**
     * 查询广场圈数据
     */
    @Override
    public void queryPlazaModel(final int type, final int page) {
        // The cache holds the last page stored by a type 0 or type 1 response. The activity passes
        // only page 1 with those types, so this is the latest first page.
        String data = PreferencesUtils.getSharePreStr(mContext, "plaza?page=1");
        if(!TextUtils.isEmpty(data)){
            PublicModel model = GsonUtils.fromJson(data, PublicModel.class);
            // Only the initial load shows the cache. When a cache is present, the view therefore
            // receives showPlazaModel twice: once from the cache and once from the network.
            if(0 == type && 1 == page)
                mContract.showPlazaModel(model.getList());
        }
        Subscription subscription = PlazaPresenterSingleApi.getInstance().queryByuserList(page)
                .subscribe(new ExceptionObserver<PublicModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        // Failures reach the view as the exception's display message. The activity
                        // compares that message text to choose between a retry layout and a toast.
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PublicModel model) {
                        if(1 == type){
                            //下拉刷新
                            PreferencesUtils.putSharePre(mContext, "plaza?page=1", GsonUtils.toJson(model));
                            mContract.showPlazaModel(model.getList());
                        }else if(0 == type){
                            // Types 0 and 1 both overwrite the cache and replace the list. They
                            // differ only in whether the cache was shown first above.
                            PreferencesUtils.putSharePre(mContext, "plaza?page=1", GsonUtils.toJson(model));
                            mContract.showPlazaModel(model.getList());
                        }else {
                            //上拉加载更多
                            mContract.showLoadMorePlazaModel(model.getList());
                        }

                    }
                });
        // Every request is added to subscriptions; the other request methods here do the same.
        subscriptions.add(subscription);
    }

    /**
     * 点赞
     */
    @Override
    public void onClickPraise(PublicModel.ListBean model, final int position
            , final List<PublicModel.ListBean> listBeanList) {
        Subscription subscription = PlazaPresenterSingleApi.getInstance()
                .onClickPraise(model.getId())
                .subscribe(new ExceptionObserver<PraiseModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        mContract.showErrorMessage(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PraiseModel model) {
                        // The position and the list from the tap are passed through, so the view
                        // can update that row.
                        mContract.showPraiseModel(model, position, listBeanList);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 关注
     */
    @Override
    public void queryAttention(int uid, final int position, final List<PublicModel.ListBean> listBeanList) {
        // One request serves both follow and unfollow. The response's is_follow is the state the
        // rows are later set to.
        Subscription subscription = VipPresenterSingleApi.getInstance()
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
                    public void onNext(RelationFollwModel relationFollwModel) {
                        mContract.showRelationFollwModel(relationFollwModel, position, listBeanList);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updatePublicModel(PraiseModel model, int position, List<PublicModel.ListBean> listBeanList) {
        // The server's is_praise decides the direction. With praise_count 5, is_praise 1 gives 6
        // and is_praise 0 gives 4. position must lie inside the list.
        listBeanList.get(position).setIs_praise(model.getIs_praise());
        if(0 == model.getIs_praise()){
            int count = listBeanList.get(position).getPraise_count() - 1;
            listBeanList.get(position).setPraise_count(count);
        }else {
            int count = listBeanList.get(position).getPraise_count() + 1;
            listBeanList.get(position).setPraise_count(count);
        }

    }

    @Override
    public void onDestroy() {
        // Each tag is unregistered with the handle that start kept for it.
        super.onDestroy();
        //转发返回
        RxBus.get().unregister("transpond_activity", registerTranspond);
        //动态发布返回
        RxBus.get().unregister("releasedyngamic_activity", registerRelease);
        //评论返回
        RxBus.get().unregister("comment", registrComment);
        //关注注销
        RxBus.get().unregister("attention_private", registrAttention);
        //点赞注销
        RxBus.get().unregister("praise", registrPraise);
        //删除注销  此处为删除发布
        RxBus.get().unregister("delete_releaseinfo", registrDelete);

        // The context is dropped here, so no query may run after onDestroy.
        mContext = null;
    }

    @Override
    public void updateAttentionStatus(List<PublicModel.ListBean> list, Object obj) {
        // The payload must be a map holding uid and is_follow as strings, as
        // showRelationFollwModel builds it. Every row by that user changes: uid "42" with
        // is_follow "1" marks all posts of user 42 as followed.
        Map<String, String> map = (Map<String, String>) obj;
        for(int i = 0; i < list.size(); i++){
            if(map.get("uid").equals(String.valueOf(list.get(i).getUid()))){
                list.get(i).setIs_follow(Integer.parseInt(map.get("is_follow")));
            }
        }
    }

    @Override
    public void updatePraiseStatus(List<PublicModel.ListBean> list, Object obj) {
        Map<String, String> map = (Map<String, String>) obj;
        // personHome_praise holds the post id. Both values must be numeric strings, or parseInt
        // throws.
        int id = Integer.parseInt(map.get("personHome_praise"));
        int is_praise = Integer.parseInt(map.get("is_praise"));
        for(int i = 0; i < list.size(); i++){
            // The matching post takes the new state, and its count moves by one in that direction:
            // up for 1, down for any other value.
            if(id == list.get(i).getId()){
                //现在是点赞状态
                if(1 == is_praise){
                    list.get(i).setIs_praise(is_praise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count() + 1);
                }else{
                    list.get(i).setIs_praise(is_praise);
                    list.get(i).setPraise_count(list.get(i).getPraise_count() - 1);
                }
            }
        }
    }

    @Override
    public void updateCommentCount(List<PublicModel.ListBean> list, Object obj) {
        for(int i = 0; i < list.size(); i++){
            // obj must equal the post id as a String, so an Integer payload would match no row.
            // Each matching row gains one comment.
            if(obj.equals(String.valueOf(list.get(i).getId()))){
                list.get(i).setComment_count(list.get(i).getComment_count() + 1);
            }
        }
    }

    @Override
    public void updateDeleteReleaseListData(Object uid, List<PublicModel.ListBean> list) {
        for(int i = 0; i < list.size(); i++){
            // The uid argument is compared with each post id, and a matching row is removed from
            // the caller's list itself.
            if(uid.equals(String.valueOf(list.get(i).getId()))){
                list.remove(i);
            }
        }
    }
}
