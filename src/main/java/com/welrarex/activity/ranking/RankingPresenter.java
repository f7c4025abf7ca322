/*
 * One presenter class serves both ranking screens. The constructor used decides which view field
 * is set, and the other stays null. queryRank and goPraise need the rank View, and getPraiseList
 * needs ViewPraiseList. Each request subscribes to the shared RankingPresenterSingleApi instance,
 * sends API errors to the view's showErrorMessage, and adds the subscription to the inherited
 * subscriptions collection.
 */
package com.welrarex.activity.ranking;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.PraiseListBean;
import com.welrarex.model.RankBean;
import com.welrarex.single.rank.RankingPresenterSingleApi;
import com.welrarex.utils.LogUtils;

import java.util.List;

import rx.Subscription;

class RankingPresenter extends AbstractBasePresenter implements RankingConstract.Presenter {

    private RankingConstract.View view;
    private RankingConstract.ViewPraiseList viewPraiseList;
    private RankingPresenterSingleApi rankingPresenterSingleApi;


    /**
     * Registers itself with the view, so the view's mPresenter points here even before the caller
     * assigns it.
     */
    public RankingPresenter(RankingConstract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        rankingPresenterSingleApi = RankingPresenterSingleApi.getInstance();
    }

    public RankingPresenter(RankingConstract.ViewPraiseList viewPraiseList) {
        this.viewPraiseList = viewPraiseList;
        this.viewPraiseList.setPresenter(this);
        rankingPresenterSingleApi = RankingPresenterSingleApi.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public void queryRank(String rankType, int page, int type, String time) {
        Subscription subscription = rankingPresenterSingleApi
                .rankSeh(rankType, type, page, time).subscribe(new ExceptionObserver<RankBean>() {

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RankBean rank) {
                        // Each emitted RankBean goes straight to showRank, which decides whether
                        // to append or replace.
                        view.showRank(rank);
                        LogUtils.i("获取小改进排行榜数据");
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void goPraise(String rankType, String uid, int type, String time) {
        Subscription subscription = rankingPresenterSingleApi
                .goPraise(rankType, uid, type, time).subscribe(new ExceptionObserver<Object>() {

                    @Override
                    protected void onError(ApiException e) {
                        view.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object praise) {
                        LogUtils.i("点赞");
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void getPraiseList(int priseType, String uid, String rankType, String time) {
        Subscription subscription = rankingPresenterSingleApi
                .getPraiseList(uid, priseType, rankType, time).subscribe(new ExceptionObserver<List<PraiseListBean>>() {

                    @Override
                    protected void onError(ApiException e) {
                        viewPraiseList.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<PraiseListBean> praise) {
                        LogUtils.i("获取待处理小改进数量");
                        viewPraiseList.showPraiseList(praise);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {

    }
}
