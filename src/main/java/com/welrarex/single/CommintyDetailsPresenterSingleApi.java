/*
 * Fetches a topic and records a praise on it through the community service, returning each
 * Observable after TransformUtils.defaultSchedulers() is composed; the class is a stateless
 * singleton created on the first getInstance call.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.CommintyDetailsModel;
import com.welrarex.model.community.PraiseModel;

import rx.Observable;

public class CommintyDetailsPresenterSingleApi {

    private static volatile CommintyDetailsPresenterSingleApi instance;

    private CommintyDetailsPresenterSingleApi() {
    }

    public static CommintyDetailsPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CommintyDetailsPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new CommintyDetailsPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<CommintyDetailsModel> topicShow(int topicId) {
        return RetrofitManager.getInstance().getCommunityService().queryTopicShow(topicId).compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Issues the same addTopicPraise call as AttentionPresenterSingleApi.onClickPraise, so a
     * change to that service method affects both.
     */
    public Observable<PraiseModel> topicPraise(int topicId) {
        return RetrofitManager.getInstance().getCommunityService().addTopicPraise(topicId).compose(TransformUtils.defaultSchedulers());
    }
}
