/*
 * Fetches one page of the work list from the ImproveMainPresenterSingleApi singleton and hands it
 * to the bound view. The refresh argument chooses the callback: 1 goes to showWorkListModel and
 * any other value goes to showLoadWorkListModel. Failures reach showErrorMessage with the
 * exception's display message. Each request's subscription is added to the inherited subscriptions
 * collection.
 */
package com.welrarex.activity.work.main;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.work.WorkListModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;

import rx.Subscription;

public class WorkMainPresenter extends AbstractBasePresenter implements WorkMainConstract.Presenter {

    private WorkMainConstract.View view;

    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    public WorkMainPresenter( WorkMainConstract.View view) {

        this.view = view;

        // Registers itself on the view, so callers only need to construct the presenter.
        this.view.setPresenter(this);

        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void queryIndexGetList(int page, int pageSize, final int refresh) {

        Subscription subscribe = improveMainPresenterSingleApi.indexGetList(page, pageSize)
                .subscribe(new ExceptionObserver<WorkListModel>() {
                    @Override
                    protected void onError(ApiException e) {

                        view.showErrorMessage(e.getDisplayMessage());

                    }

                    @Override
                    public void onNext(WorkListModel workListModel) {

                        // Example: a call with refresh 0 or 2 is delivered to
                        // showLoadWorkListModel.
                        if(1 == refresh){

                            view.showWorkListModel(workListModel);

                        } else {

                            view.showLoadWorkListModel(workListModel);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        // Stored so the request can be managed with the presenter's lifetime; onDestroy here only
        // defers to the superclass.
        subscriptions.add(subscribe);

    }

}
