/*
 * Links the person home view to the remote API singleton and to RxBus topics. Each request
 * subscribes, adds its Subscription to the inherited subscriptions, sends errors to
 * showErrorMessage, and sends the first result to a matching view callback. start() subscribes six
 * bus topics that forward payloads to the view, and onDestroy() unregisters the same six, so
 * start() must run first. The update methods change the caller's list in place without notifying
 * anyone.
 */
package com.welrarex.activity.comminty.personhome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.PersonHomeDeleteModel;
import com.welrarex.model.community.PersonHomeDynamicListModel;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PresonHomeUserInfoModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.single.PersonHomePesenterSingleApi;
import com.welrarex.utils.DialogUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 个人主页
 */
class PersonHomePresenter extends AbstractBasePresenter implements PersonHomeContract.Presenter {

    /**
     * The only outlet for results. It is set once in the constructor and used by every callback.
     */
    private PersonHomeContract.View mConteract;
    private Bitmap bitmap;
    /**
     * Each bus registration is kept so onDestroy() can pass the same observable back to unregister
     * for its topic.
     */
    private Observable<Event> registrComment;
    private Observable<Event> registrAttention;
    private Observable<Event> registrPraise;
    private Observable<Event> registrTranspond;
    private Observable<Event> registrDelete;
    private Observable<Event> registrRelease;

    /**
     * Calls setPresenter straight away, so the view already holds this presenter before the
     * constructor returns.
     */
    public PersonHomePresenter(PersonHomeContract.View conteract) {
        this.mConteract = conteract;
        mConteract.setPresenter(this);
    }

    @Override
    public void start() {
        // Topic names must match the posting side exactly. A different string would just never
        // deliver anything.
        registrComment = RxBus.get().register("comment", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showReturnCommentCount(event.obj);
            }
        });
        registrAttention = RxBus.get().register("attention", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showReturnAttentionStatus(event.obj);
            }
        });
        registrPraise = RxBus.get().register("praise", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showReturnPraiseStatus(event.obj);
            }
        });
        registrTranspond = RxBus.get().register("transpond_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showReturnTranspondCount(event.obj);
            }
        });
        // This topic is also posted by queryDeleteSucceeDispose, so a delete confirmed here
        // returns to the view through showReturnDeleteInfo.
        registrDelete = RxBus.get().register("delete_releaseinfo", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showReturnDeleteInfo(event.obj);
            }
        });
        // The payload is ignored. Any post on this topic only signals the view through
        // showRetunRelease.
        registrRelease = RxBus.get().register("releasedyngamic_activity", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mConteract.showRetunRelease();
            }
        });

    }

    @Override
    public void queryUserDynamicInfo(int uid) {

        // Only onNext does any work, because onCompleted is empty. A failed request produces one
        // error message and no showUserInfo call.
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().quertUser(uid)
                .subscribe(new ExceptionObserver<PresonHomeUserInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConteract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PresonHomeUserInfoModel presonHomeUserInfoModel) {
                        mConteract.showUserInfo(presonHomeUserInfoModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryPresonHomeDynamicListModel(int userId, int pageSize, int state) {
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().queryTopicByuserList(userId, pageSize)
                .subscribe(new ExceptionObserver<PersonHomeDynamicListModel>() {
                    @Override
                    protected void onError(ApiException e) {
                            mConteract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PersonHomeDynamicListModel personHomeDynamicListModel) {
                        // The state value picks replace or append. For example, state 1 sends the
                        // page to showPresonHomeDynamicListModel as a fresh list, and state 2 or
                        // any other value sends it to showPersonHomeDynamicListModelLoad to be
                        // added.
                        if (1 == state) {
                            mConteract.showPresonHomeDynamicListModel(personHomeDynamicListModel.getList());
                        } else {
                            mConteract.showPersonHomeDynamicListModelLoad(personHomeDynamicListModel.getList());
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryAttention(PresonHomeUserInfoModel presonHomeUserInfoModel) {

        // The uid comes from user, then userinfo, then uid, and is sent as a String. Every link in
        // that chain must be non-null, or the call throws before any request is made.
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().queryAttention(String.valueOf(presonHomeUserInfoModel.getUser().getUserinfo().getUid()))
                .subscribe(new ExceptionObserver<RelationFollwModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConteract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RelationFollwModel relationFollwModel) {
                        // Passes the original profile model back with the result so the view can
                        // update the same object.
                        mConteract.showRelationFollwModel(presonHomeUserInfoModel, relationFollwModel);

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onClickPraise(PersonHomeDynamicListModel.ListBean itemList, int position, final List<PersonHomeDynamicListModel.ListBean> itemListRelease) {
        // Only the item id goes to the server. The position and list are held and handed back
        // unchanged so the view can update the right row.
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().onClickPraise(itemList.getId())
                .subscribe(new ExceptionObserver<PraiseModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConteract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PraiseModel praiseModel) {
                        mConteract.showPraiseModel(praiseModel, position, itemListRelease);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void updatePraiseStatus(List<PersonHomeDynamicListModel.ListBean> itemListRelease, Object o) {
        // The payload must be a Map of strings. The value under personHome_praise is compared with
        // item ids, and is_praise gives the new state. A missing or non-numeric value makes
        // parseInt throw.
        Map<String, String> map = (Map<String, String>) o;
        int position = Integer.parseInt(map.get("personHome_praise"));
        int isPraise = Integer.parseInt(map.get("is_praise"));
        // The loop does not stop at the first match, so every item carrying that id is updated.
        for (int i = 0; i < (itemListRelease).size(); i++) {
            if (position == (itemListRelease).get(i).getId()) {

                // A 1 adds one praise and any other value removes one. For example, a count of 5
                // becomes 6 with is_praise 1, or 4 with is_praise 0.
                if (1 == isPraise) {
                    itemListRelease.get(i).setIs_praise(isPraise);
                    itemListRelease.get(i).setPraise_count(itemListRelease.get(i).getPraise_count() + 1);
                } else {
                    itemListRelease.get(i).setIs_praise(isPraise);
                    itemListRelease.get(i).setPraise_count(itemListRelease.get(i).getPraise_count() - 1);
                }

            }
        }
    }

    @Override
    public void updateCommentCount(List<PersonHomeDynamicListModel.ListBean> itemListRelease, Object s) {
        for (int i = 0; i < (itemListRelease).size(); i++) {
            // Compares the payload with the id written as a String. A payload of "42" matches id
            // 42, but an Integer 42 would not, because Integer.equals(String) is false.
            if (s.equals(String.valueOf(itemListRelease.get(i).getId()))) {
                itemListRelease.get(i).setComment_count(itemListRelease.get(i).getComment_count() + 1);
            }
        }
    }

    @Override
    public void updateTranspondCount(Object s, List<PersonHomeDynamicListModel.ListBean> itemListRelease) {

        for (int i = 0; i < itemListRelease.size(); i++) {
            // Matches an item whose own id or whose trans_id equals the payload. One repost event
            // therefore raises the count on the original post and on every repost of it in the
            // list. The payload must be a numeric String.
            if (itemListRelease.get(i).getId() == Integer.parseInt((String) s) || itemListRelease.get(i).getTrans_id() == Integer.parseInt((String) s)) {
                itemListRelease.get(i).setTrans_count(itemListRelease.get(i).getTrans_count() + 1);
            }
        }
    }

    @Override
    public void deletePersonHomeReleaseInfo(PersonHomeDynamicListModel.ListBean itemList, int position, final List<PersonHomeDynamicListModel.ListBean> itemListRelease) {
        // Sends only the item id. The server's reply goes to showDeletePersonHomeReleaseInfo, and
        // the list is not touched here.
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().topicDel(itemList.getId())
                .subscribe(new ExceptionObserver<PersonHomeDeleteModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mConteract.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PersonHomeDeleteModel personHomeDeleteModel) {
                        mConteract.showDeletePersonHomeReleaseInfo(personHomeDeleteModel);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryDeleteSucceeDispose(PersonHomeDeleteModel personHomeDeleteModel) {
        // Broadcasts the deleted topic id instead of editing a list. Every delete_releaseinfo
        // subscriber, this presenter included, then forwards it to its view.
        Event event = new Event();
        event.obj = personHomeDeleteModel.getTopic_id();
        RxBus.get().post("delete_releaseinfo", event);
    }

    @Override
    public void updateDeleteReleaseListData(Object s, List<PersonHomeDynamicListModel.ListBean> itemListRelease) {
        // Expects the payload to be a String holding a number. Any other type throws on the cast,
        // and non-digits throw in parseInt.
        String topicId = (String) s;
        for (int i = 0; i < itemListRelease.size(); i++) {
            if (Integer.parseInt(topicId) == itemListRelease.get(i).getId()) {
                itemListRelease.remove(i);
            }
        }
    }

    @Override
    public void queryAvatarImage(Context context, String portrait, int sex) {
        // Inflated with the application context and no parent, then shown inside the dialog built
        // from the given context.
        View inflate = View.inflate(LSApplication.getInstance(), R.layout.dialog_avatar, null);
        GlideUtils.loadImageBigImage(portrait, context, (ImageView) inflate.findViewById(R.id.dialog_avatar_img));
        final Dialog dialog = new DialogUtils().getDialog(context, inflate);
        // A tap anywhere on the dialog's root layout closes it.
        inflate.findViewById(R.id.dialog_avatar_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void addBlackList(int uId) {
        // The content of the returned list is not read. Any emitted list counts as success and
        // triggers showBlackList.
        Subscription subscription = PersonHomePesenterSingleApi.getInstance().blackListAdd(uId).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException e) {
                mConteract.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List list) {
                mConteract.showBlackList();
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks isRecycled first so a bitmap is never recycled twice, then clears the field.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // Each topic is unregistered with the same observable stored in start(), which ends the
        // forwarding to this presenter's view.
        RxBus.get().unregister("comment", registrComment);
        RxBus.get().unregister("attention", registrAttention);
        RxBus.get().unregister("praise", registrPraise);
        RxBus.get().unregister("transpond_activity", registrTranspond);
        RxBus.get().unregister("delete_releaseinfo", registrDelete);
        RxBus.get().unregister("releasedyngamic_activity", registrRelease);

    }
}
