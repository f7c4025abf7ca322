/*
 * Provides the transformer that Retrofit Result streams pass through. Each Result becomes its data
 * or an error for ExceptionObserver to map.
 */
package com.welrarex.http.home.rx;

import com.welrarex.http.home.bean.Result;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.exception.TokenException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 解开 Result: 成功时发出 data，失败时以 ApiException / TokenException 结束；请求在 io 线程，结果回到主线程
 */
public class TransformUtils {

    public static <T> Observable.Transformer<Result<T>, T> defaultSchedulers() {
        return observable -> observable
                .flatMap(result -> {
                    if (result == null) {
                        return Observable.error(new ApiException(new NullPointerException(), -1, "返回数据为空"));
                    }
                    if (result.getCode() == Result.SUCCESS) {
                        return Observable.just(result.getData());
                    }
                    // Checked before the generic failure, so a 401 reaches ExceptionObserver as a
                    // TokenException and triggers the login broadcast.
                    if (result.getCode() == Result.TOKEN_INVALID) {
                        return Observable.error(new TokenException(result.getCode(), result.getMsg()));
                    }
                    // For example, code 403 with msg "no access" ends up as an ApiException with
                    // code 403 that shows that msg.
                    return Observable.<T>error(new ApiException(new RuntimeException(result.getMsg()), result.getCode(), result.getMsg()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
