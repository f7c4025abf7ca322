/*
 * Presenter for a work-detail screen that sends three requests through the
 * ImproveMainPresenterSingleApi instance: loading a detail record, reopening a form and submitting
 * an evaluation. Each method subscribes with an ExceptionObserver, passes a successful result to
 * the view, sends failures to view.showErrorMessage and keeps the Subscription in the inherited
 * subscriptions collection. The constructor registers itself with the view, so the view holds this
 * presenter from construction on.
 */
package com.welrarex.activity.work.workdetail;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.work.WorkDetail;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.LogUtils;

import rx.Subscription;

public class WorkDetailPresenter extends AbstractBasePresenter implements WorkDetailConstract.Presenter {

    private WorkDetailConstract.View view;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    public WorkDetailPresenter(WorkDetailConstract.View view) {
        this.view = view;
        // Sets up the two-way link: the view gets this presenter, and this presenter keeps the
        // view for result callbacks.
        view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void getWorkDetail(int id, int dealType,String content) {
        // Only onNext updates the screen, with the WorkDetail. Completion is ignored, and errors
        // show their display message.
        Subscription subscription = improveMainPresenterSingleApi.getWorkDetail(id, dealType,content)
                .subscribe(new ExceptionObserver<WorkDetail>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }



                    @Override
                    public void onNext(WorkDetail workDetail) {
                        LogUtils.i("提交完成");
                        view.showWorkDetail(workDetail);
                    }
                });
        // Kept in the inherited collection rather than dropped, so the request stays tied to this
        // presenter.
        subscriptions.add(subscription);
    }

    @Override
    public void reOpen(int id, int formStatus) {
        Subscription subscription = improveMainPresenterSingleApi.reOpen(id, formStatus)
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
                        view.reOpenFinish();

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void evaluForm(int id, String evalContent, int evalType, int efficientyStart, int professionStart, int satisfactionStart, int serverStart) {
        // The call passes evalType before evalContent, the reverse of this method's own parameter
        // order. The four star ratings keep their order.
        Subscription subscription = improveMainPresenterSingleApi.evaluForm(id, evalType, evalContent, efficientyStart, professionStart, satisfactionStart, serverStart)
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
                        view.evaluFormFinish();

                    }
                });
        subscriptions.add(subscription);
    }
}
