/*
 * Holds one lazily created shared instance that turns a page number into an rx Observable of
 * MessageNotifyModel. It does this by calling the community service's queryNotification and
 * composing the result with TransformUtils.defaultSchedulers().
 */
package com.welrarex.single;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.community.MessageNotifyModel;

import rx.Observable;

public class MessageNotifyPresenterSingleApi {

    private static volatile MessageNotifyPresenterSingleApi instance;

     private MessageNotifyPresenterSingleApi() {
    }

    public static MessageNotifyPresenterSingleApi getInstance() {
        if (null == instance) {
            synchronized (MessageNotifyPresenterSingleApi.class) {
                if (null == instance) {
                    instance = new MessageNotifyPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /**
     * page is forwarded unchanged with no bound checked here, so any value, including zero or a
     * negative number, reaches the service.
     */
    public Observable<MessageNotifyModel> queryNotification(int page) {
        return RetrofitManager.getInstance()
                .getCommunityService()
                .queryNotification(page)
                .compose(TransformUtils.<MessageNotifyModel>defaultSchedulers());
    }


}
