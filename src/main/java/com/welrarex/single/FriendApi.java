/*
 * Shared singleton for friend-related community requests: loading a user's profile by uid, sending
 * a friend request with a verification message, and loading banner or poster data. Each method
 * forwards its arguments to the community service and applies TransformUtils.defaultSchedulers
 * before returning the Observable.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.FriendInfoModel;
import com.welrarex.model.community.PosterModel;

import java.util.List;

import rx.Observable;

public class FriendApi {

    /**
     * Volatile so the unlocked null check in getInstance never sees a partly constructed instance.
     */
    private static volatile FriendApi instance;

    private FriendApi() {
    }

    public static FriendApi getInstance() {
        if (instance == null) {
            synchronized (FriendApi.class) {
                if (instance == null) {
                    instance = new FriendApi();
                }
            }
        }
        return instance;
    }

    /**
     * The uid string is forwarded unchanged, and the result is a single FriendInfoModel for that
     * user.
     */
    public Observable<FriendInfoModel> queryFriendInfo(String userUid) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryFriendInfo(userUid)
                .compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Returns a raw List, so callers must cast each element to the type they expect.
     */
    public Observable<List> addFriendByUid(String userUid, String verifyMsg) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .addFriendByUid(userUid, verifyMsg)
                .compose(TransformUtils.defaultSchedulers());

    }

    /**
     * 获取banner广告等信息
     */
    public Observable<PosterModel> loadPosterData() {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryPosterData()
                .compose(TransformUtils.defaultSchedulers());
    }


}
