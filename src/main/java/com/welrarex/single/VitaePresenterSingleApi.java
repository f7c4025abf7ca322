/*
 * Lazily created singleton whose only request fetches staff details by hxCustom, using the default
 * scheduler transform.
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.VitaeModel;

import rx.Observable;

public class VitaePresenterSingleApi {

    private static volatile VitaePresenterSingleApi instance = null;

    private VitaePresenterSingleApi() {
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is created even under
     * concurrent first calls.
     */
    public static VitaePresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (VitaePresenterSingleApi.class) {
                if (instance == null) {
                    instance = new VitaePresenterSingleApi();
                }
            }
        }
        return instance;
    }


    /**
     * hxCustom is passed through unchanged.
     */
    public Observable<VitaeModel> queryStaff( String hxCustom
    ) {
        return RetrofitManager.getInstance().getCommunityService()
                .queryStaff(hxCustom)
                .compose(TransformUtils.defaultSchedulers());
    }
}
