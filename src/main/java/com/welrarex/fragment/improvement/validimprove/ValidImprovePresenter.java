/*
 * Fetches one list page through ImproveMainPresenterSingleApi for the current user's uid, and
 * passes tableId and the page number straight through. A reply goes to the view's replace callback
 * when refresh is 1 and to the append callback otherwise. A failure goes to showErrorMessage with
 * the exception's display message. The constructor registers this presenter with the view, and
 * each request's Subscription is added to the inherited subscriptions collection.
 */
package com.welrarex.fragment.improvement.validimprove;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.AssignModel;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.UserManager;

import rx.Subscription;

class ValidImprovePresenter extends AbstractBasePresenter implements ValidImproveConstracat.Presenter
{
    private ValidImproveConstracat.View view;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;


    public ValidImprovePresenter(ValidImproveConstracat.View view)
    {
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void queryValidImproveListData(int tableId, int pages, int refresh)
    {
        Subscription subscription = improveMainPresenterSingleApi.improveResolve(UserManager.getInstance().getUserUid(),tableId,pages).subscribe(new ExceptionObserver<AssignModel>()
        {
            @Override
            protected void onError(ApiException e)
            {
               ValidImprovePresenter.this.view.showErrorMessage(e.getDisplayMessage());
            }

            // Nothing happens on completion; the list is handed to the view in onNext.
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onNext(AssignModel appraisalhistorymodel)
            {
               // Any refresh value other than 1, not only 2, is treated as load-more.
               if (1 == refresh)
                    ValidImprovePresenter.this.view.showImproveAppraisalHistoryModelListData(appraisalhistorymodel.getList());
               else
                    ValidImprovePresenter.this.view.showLoadMoreImproveAppraisalHistoryModelListData(appraisalhistorymodel.getList());

            }
        });

        // The Subscription is kept in the subscriptions collection inherited from
        // AbstractBasePresenter rather than being dropped.
        subscriptions.add(subscription);
    }

    @Override
    public void start()
    {

    }


}
