/*
 * Wraps two blacklist calls of the community service behind a lazily created, stateless singleton;
 * each returns the service's Observable composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.BlackListModel;

import java.util.List;

import rx.Observable;

public class BlackListPreenterSingleApi {

    private static volatile BlackListPreenterSingleApi instance;

    private BlackListPreenterSingleApi() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static BlackListPreenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (BlackListPreenterSingleApi.class) {
                if (instance == null) {
                    instance = new BlackListPreenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<List<BlackListModel>> blacklistList() {
        return RetrofitManager.getInstance().getCommunityService().queryBlackList().compose(TransformUtils.defaultSchedulers());
    }

    /**
     * Returns a raw List, so its elements are typed as Object and callers must cast them.
     */
    public Observable<List> deleteBlackList(int userId) {
        return RetrofitManager.getInstance().getCommunityService().deleteBlackList(userId).compose(TransformUtils.defaultSchedulers());
    }
}
