/*
 * Sends a report map through ImproveApi and reports the outcome to the view. An emitted list
 * triggers uploadReportSuccess, and an ApiException is shown through showErrorMessage. The
 * constructor registers itself with the view, so the view must already exist when the presenter is
 * built.
 */
package com.welrarex.activity.comminty.cimmintydetailreport;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.single.ImproveApi;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class CommunityReportPresenter extends AbstractBasePresenter implements CommunityReportContract.Presenter {
    private final CommunityReportContract.View view;
    private final ImproveApi improveApi;

    public CommunityReportPresenter(CommunityReportContract.View view) {
        this.view = view;
        improveApi = ImproveApi.getInstance();
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadReport(HashMap<String, String> map) {
        // The list contents are never read; any emission counts as success.
        final Subscription subscription = improveApi.uploadReport(map).subscribe(new ExceptionObserver<List>() {
            @Override
            protected void onError(ApiException re) {
                view.showErrorMessage(re.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List stringList) {
                view.uploadReportSuccess();
            }
        });
        // The subscription is kept in the inherited subscriptions collection, which holds every
        // request this presenter starts.
        this.subscriptions.add(subscription);

    }
}
