/*
 * Lazily created singleton that sends a status value and an id to the order service and returns
 * the raw string response. Unlike WeChatApi it skips TransformUtils: it subscribes on the IO
 * scheduler and delivers on the Android main thread explicitly.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatOkApi {
    private static volatile WeChatOkApi instance;

    private WeChatOkApi() {
    }

    public static WeChatOkApi getInstance() {
        if (instance == null) {
            synchronized (WeChatOkApi.class) {
                if (instance == null) {
                    instance = new WeChatOkApi();
                }
            }
        }
        return instance;
    }

    /**
     * The response stays a raw String, so each subscriber has to parse it itself.
     */
    public Observable<String> WeChatOkList(String bizStatus, String id, String isonline) {
        return RetrofitManager.getInstance().getOrderService().queryWeChatOk(bizStatus, id, isonline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
