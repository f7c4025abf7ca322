/*
 * Contract through which OkHttpWork delivers a parsed result or an error.
 */
package com.welrarex.http.home;

import com.welrarex.http.home.bean.ErrEntity;

/**
 * {@link OkHttpWork} 的结果回调(主线程)
 */
public interface OKHttpCallback<T> {

    void result(T result);

    void noResult(ErrEntity errEntity);
}
