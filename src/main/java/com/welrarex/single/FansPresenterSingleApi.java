/*
 * Shared singleton that fetches paged fan lists and followed-user lists from the community
 * service. Both methods return the service Observable after applying
 * TransformUtils.defaultSchedulers, and neither keeps any state between calls.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import rx.Observable;

public class FansPresenterSingleApi {
    /**
     * Volatile reference used by the double-checked locking in getInstance so that other threads
     * never see a partly built object.
     */
    private static volatile FansPresenterSingleApi  instance;

    private FansPresenterSingleApi() {

    }

    public static FansPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (FansPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new FansPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<AllFriendInfoListModel> queryFanslist(int pageIndex){
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryFanslist(pageIndex)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Hits the same queryRelationFollow endpoint as FriendPresenterSingleApi.queryAttention, so
     * both return identical data for the same page.
     */
    public Observable<RelationFollwModel> queryRelationFollow(int pageIndex) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryRelationFollow(pageIndex)
                .compose(TransformUtils.defaultSchedulers());
    }
}
