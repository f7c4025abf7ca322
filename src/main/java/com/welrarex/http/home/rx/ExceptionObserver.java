/*
 * RxJava subscriber base that maps every Throwable to an ApiException with a code and message, so
 * subclasses implement only the typed onError.
 */
package com.welrarex.http.home.rx;

import com.google.gson.JsonParseException;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.exception.TokenException;
import com.welrarex.utils.BaseBroadcast;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把请求中的各种异常统一成 ApiException 交给 {@link #onError(ApiException)}
 */
public abstract class ExceptionObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        // The checks run in this order. An ApiException passes through untouched, keeping the
        // server's code and msg.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof TokenException) {
            // 登录失效: 提示后回到登录
            onError(new ApiException(e, ((TokenException) e).getCode(), "登录已失效，请重新登录"));
            // The broadcast is sent after the subclass's onError has returned.
            BaseBroadcast.SendBroadcast(LSApplication.getInstance(), BaseBroadcast.JUMPLOGIN);
        } else if (e instanceof HttpException) {
            // HTTP error replies keep their status code, for example 500 or 404.
            onError(new ApiException(e, ((HttpException) e).code(), "服务器错误"));
        } else if (e instanceof IOException) {
            // Negative codes are set locally: -1 for network failures, -2 for parsing, -3 for
            // anything else.
            onError(new ApiException(e, -1, "网络连接失败，请检查网络"));
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            // IllegalStateException is treated as a parse error as well.
            onError(new ApiException(e, -2, "数据解析错误"));
        } else {
            onError(new ApiException(e, -3, "未知错误"));
        }
    }

    protected abstract void onError(ApiException e);
}
