/*
 * Holds one lazily created shared instance that looks up a ShareEntity for a String id through the
 * community service's queryShareEntity, composed with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.home.ShareEntity;

import rx.Observable;

public class ShareUrlApi {

    private static volatile ShareUrlApi instance;

    private ShareUrlApi() {
    }

    /**
     * The unlocked check is the fast path, and the check repeated under the class lock keeps
     * racing first callers from creating two objects.
     */
    public static ShareUrlApi getInstance() {
        if (null == instance) {
            synchronized (ShareUrlApi.class) {
                if (null == instance) {
                    instance = new ShareUrlApi();
                }
            }
        }
        return instance;
    }


    public Observable<ShareEntity> queryShareUrl(String id) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .queryShareEntity(id)
                .compose(TransformUtils.<ShareEntity>defaultSchedulers());
    }
}
