/*
 * Turns the four contract requests into subscriptions on the NoticePresenterSingleApi singleton.
 * Each subscription forwards its one result to the matching View callback. Every request builds an
 * ExceptionObserver whose onError passes the exception's display message to view.showErrorMessage.
 * Its onNext hands the payload to the view. The returned Subscription is added to the
 * subscriptions collection inherited from AbstractBasePresenter. onCompleted does nothing in any
 * observer, so when a stream completes without emitting, the view gets no callback at all.
 */
package com.welrarex.activity.modulechild;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ModuleChildPostBean;
import com.welrarex.model.ModuleChildResultBean;
import com.welrarex.single.NoticePresenterSingleApi;

import java.util.List;

import rx.Subscription;

public class ModuleChildPresenter extends AbstractBasePresenter implements ModuleChildContract.Presenter {

    private ModuleChildContract.View view;

    /**
     * Registers itself with the view right away. ModuleChildActivity's setPresenter body is empty
     * and keeps its own reference instead.
     */
    public ModuleChildPresenter(ModuleChildContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getModuleChildList(ModuleChildPostBean postBean) {
        // The response list is passed to setModuleChildData unchanged, including when it is null
        // or empty.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getModuleChildList(postBean)
                .subscribe(new ExceptionObserver<List<ModuleChildResultBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // ExceptionObserver delivers failures as ApiException, so the view only
                        // ever sees the display text, never the raw exception.
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<ModuleChildResultBean> moduleChildBeanList) {
                        view.setModuleChildData(moduleChildBeanList);
                    }
                });
        // Kept in the inherited collection so the base presenter can hold every pending request.
        subscriptions.add(subscription);
    }

    @Override
    public void getUsualUsed(ModuleChildPostBean postBean) {
        Subscription subscription = NoticePresenterSingleApi.getInstance().getUsualUsed(postBean)
                .subscribe(new ExceptionObserver<List<ModuleChildResultBean.ChildBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<ModuleChildResultBean.ChildBean> arrayList) {
                        view.showUsualUsed(arrayList);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void saveUsualUsed(ModuleChildPostBean postBean) {
        // Calls saveModuleChild; the response body is typed as Object and ignored, and only the
        // arrival of onNext triggers saveResult.
        Subscription subscription = NoticePresenterSingleApi.getInstance().saveModuleChild(postBean)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object object) {
                        view.saveResult();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getBannerList(BannerPostBean postBean) {
        // The whole BannerResultBean is forwarded; the view checks it for null and for an empty
        // list.
        Subscription subscription = NoticePresenterSingleApi.getInstance().getBannerList(postBean)
                .subscribe(new ExceptionObserver<BannerResultBean>() {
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
