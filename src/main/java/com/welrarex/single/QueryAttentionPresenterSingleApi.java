/*
 * Holds one lazily created shared instance whose single method fetches a paged
 * AllFriendInfoListModel for a String user id. The call goes through the community service and is
 * composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.AllFriendInfoListModel;

import rx.Observable;

public class QueryAttentionPresenterSingleApi {

    private static volatile QueryAttentionPresenterSingleApi instance;

    private QueryAttentionPresenterSingleApi() {
    }

    public static QueryAttentionPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (QueryAttentionPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new QueryAttentionPresenterSingleApi();
                }
            }
        }
        return instance;
    }


    /**
     * Although named queryNoticelist, this calls queryPerosonHomefollowlist, not the
     * queryNoticelist used by NoticePresenterSingleApi. The two methods also return different
     * types.
     */
    public Observable<AllFriendInfoListModel> queryNoticelist(String myloginuserid, int page) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryPerosonHomefollowlist(myloginuserid, page)
                .compose(TransformUtils.<AllFriendInfoListModel>defaultSchedulers());
    }
}
