/*
 * Shared singleton for the friend feed screen: loading a user's posts, liking a topic and paging
 * through followed users. Each call forwards its arguments to the community service and applies
 * TransformUtils.defaultSchedulers. No state is kept besides the singleton reference.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;
import com.welrarex.model.community.RelationFollwModel;

import rx.Observable;

public class FriendPresenterSingleApi {
    /**
     * Volatile reference for the double-checked locking in getInstance.
     */
    private static volatile FriendPresenterSingleApi instance;

    private FriendPresenterSingleApi() {
    }

    public static FriendPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (FriendPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new FriendPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * Takes an int userId, while most other community calls here identify users by string uid.
     */
    public Observable<PublicModel> queryByuserList(int userId) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryIndexFriendList(userId)
                .compose(TransformUtils.defaultSchedulers());

    }

    //点赞
    public Observable<PraiseModel> onClickPraise(int topicId) {
        // The topicId is sent as given, and the server's PraiseModel is returned unchanged.
        return RetrofitManager.getInstance()
                .getCommunityService()
                .addTopicPraise(topicId)
                .compose(TransformUtils.defaultSchedulers());

    }

    //查询关注
    public Observable<RelationFollwModel> queryAttention(int pageIndex) {
        // Same endpoint and page parameter as FansPresenterSingleApi.queryRelationFollow.
        return        RetrofitManager.getInstance()
                .getCommunityService()
                .queryRelationFollow(pageIndex)
                .compose(TransformUtils.defaultSchedulers());
    }
}
