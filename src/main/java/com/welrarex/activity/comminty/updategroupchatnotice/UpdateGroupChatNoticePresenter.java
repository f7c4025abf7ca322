/*
 * Presenter for the notice screen. start() asks the view to show the current notice,
 * updateGroupChatNotice sends the new notice through GroupChatDetailsPresenterSingleApi and
 * reports the outcome to the view, and saveUpdateInfo broadcasts the returned details on RxBus.
 * The view calls saveUpdateInfo from showUpdateSucceed, so the broadcast comes only after a
 * successful reply.
 */
package com.welrarex.activity.comminty.updategroupchatnotice;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import rx.Subscription;

class UpdateGroupChatNoticePresenter extends AbstractBasePresenter implements UpdateGroupChatNoticeConstract.Presenter {
    private UpdateGroupChatNoticeConstract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    public UpdateGroupChatNoticePresenter(UpdateGroupChatNoticeConstract.View view){
        this.view = view;
        // Registers itself with the view, so the view holds this presenter before the constructor
        // returns.
        this.view.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        view.showDefaultNotice();
    }

    @Override
    public void updateGroupChatNotice(String notice, String groupId) {
        // An empty string goes in the first argument and the notice in the second, the reverse of
        // the title presenter's call.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupUpdate("",notice,groupId).subscribe(new ExceptionObserver<GroupChatDetailsModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(GroupChatDetailsModel groupChatDetailsModel) {
                view.showUpdateSucceed(groupChatDetailsModel);
            }
        });
        // The subscription is kept in the subscriptions collection inherited from the base
        // presenter.
        subscriptions.add(subscription);
    }

    @Override
    public void saveUpdateInfo(GroupChatDetailsModel groupChatDetailsModel) {
        Event<GroupChatDetailsModel> event = new Event<GroupChatDetailsModel>();
        event.obj = groupChatDetailsModel;
        // Wraps the model in an Event and posts it under update_group_info, the same tag the title
        // presenter uses, so its listeners receive both kinds of update.
        RxBus.get().post("update_group_info", event);
    }

}
