/*
 * Presenter for the user's own improvement list. It forwards each page request to the shared
 * improvement API and passes the result or the error message to the view. Errors feed the view's
 * showErrorMessage, which on the activity side rolls back its page counter. Each request's
 * Subscription goes into the inherited subscriptions collection.
 */
package com.welrarex.activity.improvement.myimprovement;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.MyImprovementList;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;

import rx.Subscription;

class MyImprovementPresenter extends AbstractBasePresenter implements MyImprovementConstract.Presenter {
    private MyImprovementConstract.View view;

    public MyImprovementPresenter(MyImprovementConstract.View v) {
        this.view = v;
        // The view receives its presenter reference during construction, before start or any query
        // is called.
        this.view.setPresenter(this);
    }
    @Override
    public void start() {

    }
    @Override
    public void onDestroy() {

    }

    @Override
    public void queryMyImproveList(String userId,int pageIndex) {
        // The page index is passed through unchanged; the caller is responsible for starting at 1
        // and stepping forward.
        Subscription s = ImproveMainPresenterSingleApi.getInstance().improveMy(userId,pageIndex)
                .subscribe(new ExceptionObserver<MyImprovementList>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MyImprovementList myImprovementList) {
                        view.showMyImproveList(myImprovementList);
                    }
                });
        subscriptions.add(s);
    }
}
