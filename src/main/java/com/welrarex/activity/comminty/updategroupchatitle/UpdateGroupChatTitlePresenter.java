/*
 * Presenter for the title screen. start() asks the view to show the current title,
 * updateGroupChatTitle sends the new title through GroupChatDetailsPresenterSingleApi and reports
 * the outcome to the view, and saveUpdateInfo broadcasts the returned details on RxBus. The view
 * calls saveUpdateInfo from showUpdateSucceed, so the broadcast comes only after a successful
 * reply.
 */
package com.welrarex.activity.comminty.updategroupchatitle;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GroupChatDetailsModel;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import rx.Subscription;

class UpdateGroupChatTitlePresenter extends AbstractBasePresenter implements UpdateGroupChatTitleConstract.Presenter {
    private UpdateGroupChatTitleConstract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;
    public UpdateGroupChatTitlePresenter(UpdateGroupChatTitleConstract.View view){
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
        view.showDefaultTitle();
    }

    @Override
    public void updateGroupChatTitle(String title, String groupId) {
        // The title goes in the first argument and an empty string in the second, the slot that
        // the notice presenter fills instead.
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupUpdate(title,"",groupId).subscribe(new ExceptionObserver<GroupChatDetailsModel>() {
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
        // Wraps the model in an Event and posts it under the update_group_info tag, the same tag
        // the notice presenter uses.
        RxBus.get().post("update_group_info", event);
    }
}
