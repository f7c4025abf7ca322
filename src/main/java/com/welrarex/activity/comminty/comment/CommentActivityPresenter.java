/*
 * Posts comments through CommentPresenterSingleApi for CommentActivity, with one overload for
 * top-level comments and one for replies. Both subscribe with the same handling: an emitted
 * CommentModel goes to showCommentModel, and an ApiException goes to showErrorMessage with its
 * display message. In CommentActivity, either path also ends the loading state. The constructor
 * registers itself with the view through setPresenter.
 */
package com.welrarex.activity.comminty.comment;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.community.CommentModel;
import com.welrarex.single.CommentPresenterSingleApi;

import rx.Subscription;

class CommentActivityPresenter extends AbstractBasePresenter implements CommentActivityContract.Presenter {
    private CommentActivityContract.View Mcontract;

    CommentActivityPresenter(CommentActivityContract.View mContract) {
        this.Mcontract = mContract;
        this.Mcontract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void addCommentModel(int id, String content) {
        // The top-level path sends only the target id and the trimmed text the activity passed in.
        final Subscription subscription = CommentPresenterSingleApi.getInstance().addTopicComment(id, content).subscribe(new ExceptionObserver<CommentModel>() {
            @Override
            protected void onError(ApiException re) {
                Mcontract.showErrorMessage(re.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(CommentModel commentModel) {
                Mcontract.showCommentModel(commentModel);

            }
        });
        // Each request's subscription joins the inherited subscriptions collection, the same one
        // the reply overload uses.
        this.subscriptions.add(subscription);
    }

    @Override
    public void addCommentModel(int id, String content, int topicId, int fromUid, String fromUserName) {
        // The reply path of the API adds topicId and fromUid to the id and the content.
        final Subscription subscription = CommentPresenterSingleApi.getInstance().addTopicComment(id, content, topicId, fromUid).subscribe(new ExceptionObserver<CommentModel>() {
            @Override
            protected void onError(ApiException re) {
                Mcontract.showErrorMessage(re.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(CommentModel commentModel) {
                Mcontract.showCommentModel(commentModel);

            }
        });
        this.subscriptions.add(subscription);
    }
}
