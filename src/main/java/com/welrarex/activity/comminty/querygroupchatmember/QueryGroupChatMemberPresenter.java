/*
 * Fetches one chat group and its members and hands the model to the view. Each query subscribes to
 * the group-details API and passes any result to showGroupAllMemberInfo with a null list. It keeps
 * the subscription in the inherited subscriptions collection. start and onDestroy have empty
 * bodies.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.GroupMemberInfoModel;
import com.welrarex.single.GroupChatDetailsPresenterSingleApi;

import rx.Subscription;

public class QueryGroupChatMemberPresenter extends AbstractBasePresenter implements QueryGroupChatMemberConstract.Presenter {
    private QueryGroupChatMemberConstract.View view;
    private GroupChatDetailsPresenterSingleApi groupChatDetailsPresenterSingleApi;

    public QueryGroupChatMemberPresenter(QueryGroupChatMemberConstract.View view) {
        this.view = view;
        // A new API object is made for each presenter rather than taken from a shared instance.
        groupChatDetailsPresenterSingleApi = new GroupChatDetailsPresenterSingleApi();
    }

    @Override
    public void queryGroupChatMember(String group_id, GroupMemberInfoModel model) {
        Subscription subscription = groupChatDetailsPresenterSingleApi.apiEasemobGroupAndMembers(group_id, 0).subscribe(new ExceptionObserver<GroupMemberInfoModel>() {
            @Override
            public void onNext(GroupMemberInfoModel groupMemberInfoModel) {
                view.showGroupAllMemberInfo(null, groupMemberInfoModel);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
        subscriptions.add(subscription);

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }
}
