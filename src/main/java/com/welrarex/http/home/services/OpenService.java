/*
 * Declares one Retrofit call that posts a TokenVerify object, serialized by the configured
 * converter, to the app-track path.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.TokenVerify;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface OpenService {

    //token校验
    @POST("open/helios-crm/log/appTrack")
    Observable<Result<Object>> tokenVerify(@Body TokenVerify tokenVerify);

}
