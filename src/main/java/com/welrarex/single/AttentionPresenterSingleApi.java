/*
 * Gives one shared, stateless entry point for two community calls. Each method fetches the
 * community service through RetrofitManager, invokes one remote call and applies
 * TransformUtils.defaultSchedulers() before returning the Observable. Nothing here subscribes, so
 * when a call runs is left to the caller's subscription.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;

import rx.Observable;

public class AttentionPresenterSingleApi {

    private static volatile AttentionPresenterSingleApi instance;

    private AttentionPresenterSingleApi() {
    }

    public static AttentionPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (AttentionPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new AttentionPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<PublicModel> queryIndexFollow(int page) {
        return RetrofitManager.getInstance().getCommunityService().queryIndexFollow(page).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Sends the same addTopicPraise call as CommintyDetailsPresenterSingleApi.topicPraise.
     */
    public Observable<PraiseModel> onClickPraise(int topicId) {
        return RetrofitManager.getInstance().getCommunityService().addTopicPraise(topicId).compose(TransformUtils.defaultSchedulers());
    }
}
