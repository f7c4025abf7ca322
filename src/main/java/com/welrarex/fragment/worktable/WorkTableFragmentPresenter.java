/*
 * Presenter of the workbench. The constructor registers it with its view, and each request method
 * subscribes to an API observable. A result goes to the matching view method, and an
 * ApiException's display message goes to showErrorMessage. Both subscriptions are kept in the
 * inherited subscriptions collection along with the presenter's other requests.
 */
package com.welrarex.fragment.worktable;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.WorkTableBean;
import com.welrarex.single.NoticePresenterSingleApi;
import com.welrarex.single.UserInfoApi;

import rx.Subscription;

/**
 * Loads the workbench sections and its banner; errors go to the view as display messages.
 */
public class WorkTableFragmentPresenter extends AbstractBasePresenter implements WorkTableFragmentConstract.Presenter {

    private WorkTableFragmentConstract.View view;

    public WorkTableFragmentPresenter(WorkTableFragmentConstract.View view) {
        this.view = view;
        // Registering here gives the view its presenter as soon as construction returns. No
        // request starts until the view calls one.
        this.view.setPresenter(this);
    }

    /**
     * start loads nothing, so the view must call getWorkTableInfo and getBannerList itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void getWorkTableInfo() {
        // Each call opens a new request, so calling twice before the first finishes delivers two
        // results to the view.
        Subscription subscription = new UserInfoApi().getWorkTableInfo().subscribe(new ExceptionObserver<WorkTableBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(WorkTableBean workTableBean) {
                view.showWrokTableInfo(workTableBean);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void getBannerList(BannerPostBean bean) {
        // Unlike getWorkTableInfo, which builds a new API object, this request goes through the
        // shared NoticePresenterSingleApi instance.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getBannerList(bean).subscribe(new ExceptionObserver<BannerResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BannerResultBean bannerResultBean) {
                view.showBannerResult(bannerResultBean);
            }
        });
        subscriptions.add(subscription);
    }
}
