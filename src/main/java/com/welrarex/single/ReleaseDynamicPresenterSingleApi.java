/*
 * Holds one lazily created shared instance that submits a map of string parameters through the
 * community service's releaseDynamic call.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.bean.Result;

import java.util.Map;

import rx.Observable;

public class ReleaseDynamicPresenterSingleApi {

    private static volatile ReleaseDynamicPresenterSingleApi instance;

    private ReleaseDynamicPresenterSingleApi() {
    }

    public static ReleaseDynamicPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (ReleaseDynamicPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new ReleaseDynamicPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other classes here, this returns the service Observable as is, without
     * TransformUtils.defaultSchedulers(). It emits the Result wrapper declared by the service.
     */
    public Observable<Result<Object>> requestReleaseDynamic(Map<String, String> paramsMap) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .releaseDynamic(paramsMap);

    }
}
