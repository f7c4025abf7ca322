/*
 * Gives one lazily created shared instance whose single method passes a username to the community
 * service's relationSearchuser. It returns the resulting Observable of a UserInfo list, composed
 * with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.UserInfo;

import java.util.List;

import rx.Observable;

public class SearchFriendPresenterSingleApi {

    private static volatile SearchFriendPresenterSingleApi instance;

    private SearchFriendPresenterSingleApi() {
    }

    public static SearchFriendPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (SearchFriendPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new SearchFriendPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * username is forwarded unchanged with no trimming or empty check here, so an empty string
     * reaches the service as is.
     */
    public Observable<List<UserInfo>> relationSearchuser(String username) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .relationSearchuser(username)
                .compose(TransformUtils.<List<UserInfo>>defaultSchedulers());
    }
}
