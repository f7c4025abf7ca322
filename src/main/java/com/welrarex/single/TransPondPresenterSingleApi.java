/*
 * Gives one lazily created shared instance whose single method sends five values to the community
 * service's topicStore. It returns a TranspondModel Observable composed with
 * TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.TranspondModel;

import rx.Observable;

public class TransPondPresenterSingleApi {

    private static volatile TransPondPresenterSingleApi instance;

     private TransPondPresenterSingleApi() {
    }

    public static TransPondPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (TransPondPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new TransPondPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * The five arguments go to topicStore in the order received. Because id, loginuser and
     * target_authorid are adjacent ints, they can be swapped without a compile error. fromtype is
     * passed without a range check.
     */
    public Observable<TranspondModel> requestTransPond(int id,
                                                       int loginuser,
                                                        int target_authorid,
                                                       String latentcontent,
                                                        int fromtype) {
        return RetrofitManager
                .getInstance()
                .getCommunityService()
                .topicStore(id,loginuser,target_authorid,latentcontent,fromtype)
                .compose(TransformUtils.<TranspondModel>defaultSchedulers());
    }
}
