/*
 * Declares Retrofit endpoints for account actions: login, registration, SMS code, logout, phone
 * and password changes, and WeChat-based login. Each call returns a cold RxJava Observable, so no
 * request is sent until the caller subscribes. Most calls carry their whole payload in one form
 * field named data.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.community.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户信息相关的api
 */

public interface UserCenterService {

    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<User>> login(@Field("data") String data);

    @FormUrlEncoded
    @POST("association/register")
    Observable<Result<User>> register(@Field("data") String data);

    @FormUrlEncoded
    @POST("sms/getsms")
    Observable<Result<List>> sendSmsCode(@Field("data") String data);

    @POST("user/logout")
    Observable<Result<List>> logout();

    @FormUrlEncoded
    @POST("member/updatemobile")
    Observable<Result<Object>> modifyPhoneNum(@Field("data") String data);

    @FormUrlEncoded
    @POST("member/updatepwd")
    Observable<Result<Object>> updatePassWord(@Field("data") String data);

    /**
     * The openId argument travels under the form field name data, not openId.
     */
    @FormUrlEncoded
    @POST("wxLogin")
    Observable<Result<User>> wxLogin(@Field("data") String openId);

    @FormUrlEncoded
    @POST("appRegisterLogin")
    Observable<Result<User>> newLogin(@Field("data") String mobile, @Field("nickname") String wxName);

}
