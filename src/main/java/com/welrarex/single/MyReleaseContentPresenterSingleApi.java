/*
 * Provides one lazily created shared instance whose single method fetches a paged PublicModel for
 * a given user. The call goes through the community service and is composed with
 * TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.PublicModel;

import rx.Observable;

/**
 *  queryByuserList
 */

public class MyReleaseContentPresenterSingleApi {

    private static volatile MyReleaseContentPresenterSingleApi instance;

     private MyReleaseContentPresenterSingleApi() {
    }

    public static MyReleaseContentPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (MyReleaseContentPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new MyReleaseContentPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * The parameters arrive as (page, loginuserid) but are forwarded as (loginuserid, page) to
     * queryMyTopicByuserList. A change to either signature must keep this reordering in mind.
     */
    public Observable<PublicModel> queryByuserList(int page, String loginuserid) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryMyTopicByuserList(loginuserid, page)
                .compose(TransformUtils.<PublicModel>defaultSchedulers());
    }


}
