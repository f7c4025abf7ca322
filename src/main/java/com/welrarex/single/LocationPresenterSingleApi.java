/*
 * Wraps two community-service calls behind one lazily created shared instance. Each call takes a
 * map of string parameters built by the caller and returns an rx Observable composed with
 * TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.LoactionFragmentModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class LocationPresenterSingleApi {

    private static volatile LocationPresenterSingleApi instance;

     private LocationPresenterSingleApi() {
    }

    /**
     * Double-checked creation: the unlocked check is the fast path, and the check repeated under
     * the class lock keeps concurrent first callers from creating two objects.
     */
    public static LocationPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (LocationPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new LocationPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    public Observable<List<LoactionFragmentModel>> requestPoiCommintyGroup(Map<String, String> paramsMap) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryPoiCommintyGroup(paramsMap)
                .compose(TransformUtils.<List<LoactionFragmentModel>>defaultSchedulers());
    }

    /**
     * The result is typed Object, so subscribers get the body untyped and must cast it to use any
     * of its content.
     */
    public  Observable<Object>  requestJoinCommunityGroup (Map<String, String> paramsMap) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .joinCommunityGroup(paramsMap)
                .compose(TransformUtils.<Object>defaultSchedulers());
    }
}
