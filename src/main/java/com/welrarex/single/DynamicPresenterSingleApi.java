/*
 * Requests the dynamic community list through a stateless, lazily created singleton, passing a
 * caller-built parameter map to the community service and composing
 * TransformUtils.defaultSchedulers() onto the returned Observable.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.DynamicFragmentModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class DynamicPresenterSingleApi {

    private static volatile DynamicPresenterSingleApi instance;

    private DynamicPresenterSingleApi() {
    }

    public static DynamicPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (DynamicPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new DynamicPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * The same Map object is handed on here without copying, so its keys and values are set
     * entirely by the caller.
     */
    public Observable<List<DynamicFragmentModel>> requestDynamicCommunityList(Map<String, String> param) {
        return RetrofitManager.getInstance().getCommunityService().queryDynamicCommunityList(param).compose(TransformUtils.defaultSchedulers());
    }
}
