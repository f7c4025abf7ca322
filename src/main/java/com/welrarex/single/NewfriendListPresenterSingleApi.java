/*
 * Gives one lazily created shared instance with two community-service calls: one lists
 * NewfriendModel entries and one sends a decision for a single id. Both return rx Observables
 * composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.NewfriendModel;

import java.util.List;

import rx.Observable;

public class NewfriendListPresenterSingleApi {

    private static volatile NewfriendListPresenterSingleApi instance;

     private NewfriendListPresenterSingleApi() {
    }

    public static NewfriendListPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (NewfriendListPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new NewfriendListPresenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<List<NewfriendModel>> queryfriendApply() {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryfriendApply()
                .compose(TransformUtils.<List<NewfriendModel>>defaultSchedulers());
    }

    /**
     * Besides id and dealType, a fixed third argument of 1 is always sent, so callers cannot vary
     * it. The Object result leaves any body untyped.
     */
    public Observable<Object> queryfriendDeal(int id, int dealType) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryfriendDeal(id, dealType, 1)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
}
