/*
 * Lazily created singleton that queries WeChat data from the order service by shop id, total and
 * an online flag. It composes the result with the shared default scheduler transformer.
 */
package com.welrarex.single.store;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.store.WeChatModel;

import rx.Observable;

public class WeChatApi {
    private static volatile WeChatApi instance;

    private WeChatApi() {
    }

    public static WeChatApi getInstance() {
        if (instance == null) {
            synchronized (WeChatApi.class) {
                if (instance == null) {
                    instance = new WeChatApi();
                }
            }
        }
        return instance;
    }

    /**
     * isonline is passed through as given; this method neither checks nor interprets it.
     */
    public Observable<WeChatModel> queryWeChats(String shop_id, String total, String isonline) {
        return RetrofitManager.getInstance().getOrderService().queryWeChat(shop_id, total, isonline)
                .compose(TransformUtils.defaultSchedulers());
    }
}
