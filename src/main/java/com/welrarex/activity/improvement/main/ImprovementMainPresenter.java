/*
 * Presenter for the improvement main screen that turns each view request into a call on the shared
 * improvement API singleton and subscribes to the result. Successful rank and pending-count
 * results are pushed back through the view, while praise and cancel results are only logged. Every
 * failure goes to the view's error message. Each request's Subscription is added to the inherited
 * subscriptions collection, and onDestroy empties that collection.
 */
package com.welrarex.activity.improvement.main;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.improvement.ImproveRankModel;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.single.improvement.ImproveMainPresenterSingleApi;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.UserManager;

import rx.Subscription;

class ImprovementMainPresenter extends AbstractBasePresenter implements ImprovementMainConstract.Presenter {
    private ImprovementMainConstract.View view;
    private ImproveMainPresenterSingleApi improveMainPresenterSingleApi;

    /**
     * Registering itself through setPresenter gives the view its back-reference before any request
     * can be made, so the view must be ready to accept a presenter at construction time.
     */
    public ImprovementMainPresenter(ImprovementMainConstract.View v) {
        view = v;
        view.setPresenter(this);
        improveMainPresenterSingleApi = ImproveMainPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Every request method adds its Subscription here, so this clears all outstanding requests
        // made through this presenter.
        subscriptions.clear();
    }

    @Override
    public void queryRank(String rankType, final int pageSize, final int pageIndex) {
        // The user id comes from the logged-in user, not from a parameter, so the rank query
        // always reflects the current session.
        String userID = UserManager.getInstance().getUserUid();
        Subscription s=improveMainPresenterSingleApi.improveIndex(userID,pageIndex,pageSize)
                .subscribe(new ExceptionObserver<ImproveRankModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ImproveRankModel rankModel) {
                        view.showRank(rankModel);
                        LogUtils.i("获取小改进排行榜数据");
                    }
                });
        subscriptions.add(s);
    }

    @Override
    public void goPraise(String improveid, String userId) {
        // A successful praise changes nothing on screen; only errors reach the view, so any
        // visible praise state must be updated by the caller.
        Subscription s=improveMainPresenterSingleApi.improvePraise(improveid,userId)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        LogUtils.i("点赞");
                    }
                });
        subscriptions.add(s);
    }

    @Override
    public void goCancelPraise(String improveid, String userId) {
        // Cancelling a praise goes through improveResolveCancel; as with praise, success is only
        // logged and the view is not refreshed.
        Subscription s=improveMainPresenterSingleApi.improveResolveCancel(improveid,userId)
                .subscribe(new ExceptionObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        LogUtils.i("取消点赞");
                    }
                });
        subscriptions.add(s);
    }

    @Override
    public void getPendingNum(String userId) {
        Subscription s=improveMainPresenterSingleApi.getPendingNum(userId)
                .subscribe(new ExceptionObserver<Quantity>() {
                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Quantity o) {
                        LogUtils.i("获取待处理小改进数量");
                        // The log call comes first, so the count reaches the view only after
                        // logging succeeds.
                        view.showPendingNum(o);
                    }
                });
        subscriptions.add(s);
    }
}
