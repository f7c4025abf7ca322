/*
 * Provides a relation search and a new-friend count, each built from the community service
 * obtained through RetrofitManager and composed with TransformUtils.defaultSchedulers(); the
 * singleton instance is created lazily and stores nothing.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;

import rx.Observable;

public class CommunicatePresenterSingleApi {

    private static volatile CommunicatePresenterSingleApi instance;

    private CommunicatePresenterSingleApi() {
    }

    public static CommunicatePresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (CommunicatePresenterSingleApi.class) {
                if (instance == null) {
                    instance = new CommunicatePresenterSingleApi();
                }
            }
        }
        return instance;
    }


    /**
     * type and content pass to quertRelationSearch unchanged; no trimming or empty-string check
     * happens here, so an empty content is sent as is.
     */
    public Observable<AllFriendInfoListModel> relationSearch(int type, String content) {
        return RetrofitManager.getInstance().getCommunityService().
                quertRelationSearch(type, content).
                compose(TransformUtils.defaultSchedulers());
    }

    public Observable<UnreadMessageModel> relationNewfriendnum() {
        return RetrofitManager.getInstance().getCommunityService().
                relationNewfriendnum().
                compose(TransformUtils.defaultSchedulers());
    }
}
