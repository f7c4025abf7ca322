/*
 * Connects the knowledge screen to the ImpPresenterSingleApi singleton. Each method turns a
 * KnowledgePostBean into one API call and routes the ExceptionObserver callbacks to the matching
 * View method. The constructor passes itself to the view through setPresenter before it fetches
 * the singleton. Every observer leaves onCompleted empty; all handling happens in onNext or
 * onError.
 */
package com.welrarex.activity.knowledge;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.single.improvement.ImpPresenterSingleApi;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;
import rx.Subscription;

/**
 * Each call subscribes once and forwards a single result to the view; every failure becomes a
 * message via showErrorMessage. The reads are kept in subscriptions and dropped by onDestroy; the
 * favourite and progress posts are not, so they still reach the server after the screen is gone.
 */
public class KnowledgePresneter extends AbstractBasePresenter implements KnowledgeConstract.Presenter {
    //单例调用
    private ImpPresenterSingleApi improveMainPresenterSingleApi;
    /**
     * The only callback target; every result and every error message is sent to it.
     */
    private KnowledgeConstract.View view;
    private Observable<Event> register;

    /**
     * The view's setPresenter runs before improveMainPresenterSingleApi is assigned, so a request
     * made from inside that callback would find the API field still null.
     */
    public KnowledgePresneter(KnowledgeConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        improveMainPresenterSingleApi = ImpPresenterSingleApi.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the "refresh" bus registration after the base class has done its own cleanup.
        RxBus.get().unregister("refresh", register);
    }

    @Override
    public void start() {

    }

    @Override
    public void getIndex(KnowledgePostBean knowledgePostBean) {//研修目录结构
        // The subscription is kept only until onDestroy, so the reply reaches the view even if a
        // newer request was made.
        Subscription s=improveMainPresenterSingleApi.knowledgeIndex(knowledgePostBean).subscribe(new ExceptionObserver<KnowledgeIndexResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(KnowledgeIndexResultBean knowledgeIndexResultBean) {
                view.showGetIndexResult(knowledgeIndexResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        // Added to the inherited subscriptions collection, which is the same collection used by
        // getInfo and getExamCheck.
        subscriptions.add(s);
    }

    @Override
    public void getInfo(KnowledgePostBean knowledgePostBean) {//研修目录内容详情
        // The reply triggers showInfo, which opens the next screen using the media type the view
        // stored before making this call.
        Subscription s=improveMainPresenterSingleApi.knowledgeDetail(knowledgePostBean).subscribe(new ExceptionObserver<KnowledgeInfoDetailResultBean>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean) {
                view.showInfo(knowledgeInfoDetailResultBean);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(s);
    }

    @Override
    public void favouriteSubmit(KnowledgePostBean knowledgePostBean) {//提交当前研修的收藏状态
        // Any emitted value counts as success, and showSubmitResult receives none of its content.
        improveMainPresenterSingleApi.favouriteSubmit(knowledgePostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showSubmitResult();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void setProcess(KnowledgePostBean knowledgePostBean) {//进度存储
        // A success only calls showSetProcessResult; a failure still goes through showErrorMessage
        // like any other request.
        improveMainPresenterSingleApi.setProcess(knowledgePostBean).subscribe(new ExceptionObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showSetProcessResult();
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    @Override
    public void getExamCheck(KnowledgePostBean knowExamCheckBean) {//获取考试状态
        // The view calls this right after an index result arrives, passing that course's id and
        // the current user's token.
        Subscription s=improveMainPresenterSingleApi.getEaxmCheck(knowExamCheckBean).subscribe(new ExceptionObserver<KnowExamCheckResult>() {
            @Override
            protected void onError(ApiException e) {
                view.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(KnowExamCheckResult knowExamCheckResult) {
                view.showExamCheck(knowExamCheckResult);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(s);
    }
}
