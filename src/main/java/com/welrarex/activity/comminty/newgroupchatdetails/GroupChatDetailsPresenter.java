/*
 * Presenter for the group chat details screen: it turns the screen's requests into server calls,
 * chat SDK calls and SharedPreferences reads and writes, and reports results back through the
 * View. Server calls go through GroupChatDetailsPresenterSingleApi as Observables; each
 * subscription sends errors to showErrorMessage and a result to one View callback, and is added to
 * the inherited subscriptions collection. start registers two RxBus listeners that push group info
 * and member list refreshes into the View, and onDestroy unregisters them, so start has to run
 * before onDestroy. Pinned groups are kept as one JSON list in preferences, while do-not-disturb
 * flags are stored as one boolean per group id.
 */
package com.welrarex.activity.comminty.newgroupchatdetails;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.StringListBean;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * 群聊详情
 */

class GroupChatDetailsPresenter extends AbstractBasePresenter implements GroupChatDetailsContract.Presenter {

    /**
     * API wrapper created once in the constructor and shared by every network call below.
     */
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    private GroupChatDetailsContract.View view;
    /**
     * Handles returned by RxBus.register in start, kept so that onDestroy can pass the same
     * objects back to unregister.
     */
    private Observable<Event> registerUpdateInfo,registerUpdateGroupMemberList;
    public GroupChatDetailsPresenter(GroupChatDetailsContract.View view) {
        this.view = view;
        // Registers this presenter with the view right away, so the view can call into it as soon
        // as construction returns.
        this.view.setPresenter(this);
        this.groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void start() {
        // The event's obj is cast to GroupChatDetailsModel without a check, so anything posted on
        // this tag must carry that type or a ClassCastException is thrown.
        registerUpdateInfo = RxBus.get().register("update_group_info", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                GroupChatDetailsModel entity = (GroupChatDetailsModel) event.obj;
                view.showRefreshGroupChatInfo(entity);
            }
        });

        // Only the tag matters here: the event payload is ignored and the view is told to reload
        // its member list.
        registerUpdateGroupMemberList = RxBus.get().register("refresh_group_member_info", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                view.showRefreshGroupMemberList();
            }
        });
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister("update_group_info", registerUpdateInfo);
        RxBus.get().unregister("refresh_group_member_info", registerUpdateGroupMemberList);
    }

    @Override
    public void apiEasemobGroupUpdate(String groupId, String groupName, String affiche, int type) {
        // The returned model is not read on success; only setCheckSuccess is called, while the
        // display text of any error goes to showErrorMessage.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupUpdate("", groupName, affiche, type)
                .subscribe(new ExceptionObserver<GroupChatDetailsModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GroupChatDetailsModel list) {
                        view.setCheckSuccess();
                    }
                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryGroupNumberList(String groupId) {
        // Same call and callbacks as queryGroupChatMemberData: the group and its members arrive as
        // one GroupMemberInfoModel, which showGroupDetailsInfo renders.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupAndMembers(groupId, 0)
                .subscribe(new ExceptionObserver<GroupMemberInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GroupMemberInfoModel platformGoodsBean) {
                        view.showGroupDetailsInfo(platformGoodsBean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void queryGroupMemberInfo(GroupMemberInfoModel model) {
        // No request is made; a model that is already loaded is shown as it is.
        view.showGroupDetailsInfo(model);
    }

    @Override
    public void dissolveGroupChat(String groupId) {
        // Dissolving and exiting (below) share showdissolveSucceed, so the callback alone does not
        // tell the view which action finished; the response body is ignored.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupDel(groupId)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object platformGoodsBean) {
                        view.showdissolveSucceed();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void exitGroupChat(String groupId) {
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobMemberDel(groupId)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object platformGoodsBean) {
                        view.showdissolveSucceed();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void clearAllMessages(String groupId) {
        // Passing true asks the Hyphenate SDK to create the conversation if none exists, so the
        // call below has a conversation to clear even for a group with no local history.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(groupId, EaseCommonUtils.getConversationType(EaseConstant.CHATTYPE_GROUP), true);
        conversation.clearAllMessages();
        // Broadcasts on RxBus only after the local history is gone, so listening screens can drop
        // the messages they show; the confirmation text reuses the showErrorMessage channel.
        RxBus.get().post("clear_all_message");
        view.showErrorMessage("聊天记录清除成功");
    }

    @Override
    public void queryGroupChatMessageDisturb(Context context, String groupId, boolean isCheck) {
        // Each group id is its own boolean key in the dontDisturb file. apply writes
        // asynchronously, and queryDisturbCheckBox reads the value back with false as its default.
        SharedPreferences share = context.getSharedPreferences("dontDisturb", Activity.MODE_PRIVATE);
        share.edit().putBoolean(groupId,isCheck).apply();
    }

    @Override
    public void queryGroupChatMessageTop(Context context, String groupId, boolean isCheck) {
        // Read-modify-write of one JSON list of pinned group ids, stored under the key topGroup in
        // the topGroup file. Example: with [A] stored, checking B saves [A, B], and unchecking A
        // then saves [B]. Unchecking B leaves an empty list, which is saved as an empty string, so
        // the next read takes the new-bean branch.
        try {
            List<String> items=new ArrayList<>();
            StringListBean listBean;
            SharedPreferences s = context.getSharedPreferences("topGroup", Activity.MODE_PRIVATE);
            String str = s.getString("topGroup","");
            LogUtil.log("toGroup queryGroupChatMessageTop str = "+str);
            if (!TextUtils.isEmpty(str)){
                listBean = GsonUtils.fromJson(str, StringListBean.class);
                items= listBean.getList();
            }else{
                listBean=new StringListBean();
            }
            if (isCheck){
                // No membership test is made, so checking the same group twice stores its id
                // twice, and remove below drops only the first copy.
                items.add(groupId);
                listBean.setList(items);
                String listString = GsonUtils.toJson(listBean);
                // Getting the same preferences name again returns the same file that s reads, so
                // this overwrites the value just read.
                context.getSharedPreferences("topGroup", Activity.MODE_PRIVATE)
                        .edit().putString("topGroup",listString).apply();
            }else{
                items.remove(groupId);
                listBean.setList(items);
                String listString = GsonUtils.toJson(listBean);
                context.getSharedPreferences("topGroup", Activity.MODE_PRIVATE)
                        .edit().putString("topGroup",listBean.getList().size()==0? "" : listString).apply();
            }
        }catch (RuntimeException e){
            // Reached on any RuntimeException above, such as malformed stored JSON or a null list.
            // The stack trace is printed and the stored value stays as it was, because apply runs
            // only after every earlier step has succeeded.
            e.printStackTrace();
        }


    }

    @Override
    public void queryDisturbCheckBox(Context context, String groupId) {
        SharedPreferences share = context.getSharedPreferences("dontDisturb", Activity.MODE_PRIVATE);
        // Yields false for a group that has never been set.
        boolean s = share.getBoolean(groupId,false);
        view.showDisturbCheck(s);
    }

    @Override
    public void queryTopChecBox(Context context, String groupId) {
        // Reads the list written by queryGroupChatMessageTop; an empty string, which is also the
        // default for a missing key, means no group is pinned.
        SharedPreferences s = context.getSharedPreferences("topGroup", Activity.MODE_PRIVATE);
        String str = s.getString("topGroup","");
        LogUtil.log("topGroup str = "+str);
        if (!TextUtils.isEmpty(str)){
            List<String> items = GsonUtils.fromJson(str, StringListBean.class).getList();
            // Linear scan over the stored ids: the first match reports true and returns at once;
            // otherwise false is reported after the loop.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(groupId)) {
                    view.showTopCheck(true);
                    return;
                }
            }
            view.showTopCheck(false);
        }else{
            view.showTopCheck(false);
        }
    }

    @Override
    public void queryGroupChatMemberData(String groupId) {
        // Identical to queryGroupNumberList, including the 0 passed through to the API unchanged.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupAndMembers(groupId, 0)
                .subscribe(new ExceptionObserver<GroupMemberInfoModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GroupMemberInfoModel platformGoodsBean) {
                        view.showGroupDetailsInfo(platformGoodsBean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }
}
