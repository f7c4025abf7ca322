/*
 * Sends the member-removal and transfer requests for the group screen and routes each outcome back
 * to its view. The constructor registers the presenter on the view and creates its own
 * GroupChatDetailsPresenterSingleApi. Each request subscribes with an ExceptionObserver: onNext
 * triggers the matching success callback, and an error passes its display message to
 * showErrorMessage.
 */
package com.welrarex.activity.comminty.removegroupchatmeber;

import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.UserInfo;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;

import java.util.List;

/**
 * 删除群成员
 */

class RemoveGroupChatMemberPresenter implements RemoveGroupChatMemberConstract.Presenter {
    private RemoveGroupChatMemberConstract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;

    public RemoveGroupChatMemberPresenter(RemoveGroupChatMemberConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void removeGroupChatMember(List<UserInfo> slect, String groupId) {
        // The uids are joined with a comma after each one, so members 12 and 34 give "12,34,", and
        // an empty list gives an empty string.
        String uids = "";
        for (int i = 0; i < slect.size(); i++) {
            uids += slect.get(i).getUid() + ",";
        }
        groupChatDetailsPresenterSingleApi.apiEasemobMemberDel(groupId, uids)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        view.showRemoveSucceed();
                    }
                });
    }

    @Override
    public void memberTransfer(String groupId, String uid) {
        // The uid arrives already turned into a string by the activity.
        groupChatDetailsPresenterSingleApi.memberTransfer(groupId, uid)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        view.memberTransferResult();
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
