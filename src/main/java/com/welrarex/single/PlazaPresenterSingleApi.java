/*
 * Offers one lazily created shared instance with two community-service calls, a paged PublicModel
 * feed and a topic praise, each composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.PraiseModel;
import com.welrarex.model.community.PublicModel;

import rx.Observable;

public class PlazaPresenterSingleApi {

    private static volatile PlazaPresenterSingleApi instance;

    private PlazaPresenterSingleApi() {
    }

    public static PlazaPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (PlazaPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new PlazaPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * Although named queryByuserList, this calls queryIndexPublic with only the page and no user
     * id. MyReleaseContentPresenterSingleApi.queryByuserList is the variant that also takes a user
     * id.
     */
    public Observable<PublicModel> queryByuserList(int page) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryIndexPublic(page)
                .compose(TransformUtils.<PublicModel>defaultSchedulers());
    }


    public Observable<PraiseModel> onClickPraise(int id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .addTopicPraise(id)
                .compose(TransformUtils.<PraiseModel>defaultSchedulers());
    }

}
