/*
 * Lazily created singleton that exposes two follow-related community requests, each returned with
 * the default scheduler transform.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;

import rx.Observable;

public class VipPresenterSingleApi {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile VipPresenterSingleApi instance = null;

    private VipPresenterSingleApi() {
    }

    public static VipPresenterSingleApi getInstance() {
        // The first null check skips the lock once the instance exists. The second, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (VipPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new VipPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * Passes type straight to the service; what its values select is decided server-side.
     */
    public Observable<AllFriendInfoListModel> queryFollowlist(int type
    ) {
        return RetrofitManager.getInstance().getCommunityService()
                .queryFollowlist(type)
                .compose(TransformUtils.defaultSchedulers());
    }


    public Observable<RelationFollwModel> queryRelationFollow(int userUid
    ) {
        return RetrofitManager.getInstance().getCommunityService()
                .queryRelationFollow(userUid)
                .compose(TransformUtils.defaultSchedulers());
    }
}
