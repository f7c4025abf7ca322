/*
 * Declares a second set of Retrofit endpoints whose responses come back in several shapes: raw
 * String bodies the caller parses itself, typed entities, a Result wrapper, or the full HTTP
 * Response. Paths without a leading slash resolve against whatever base URL the Retrofit instance
 * uses.
 */
package com.welrarex.http.home.services;

import com.welrarex.http.home.bean.Result;
import com.welrarex.model.home.ProvinceEntity;
import com.welrarex.model.home.UnLoginEntity;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface VipService {

    @FormUrlEncoded
    @POST("social.php/AppUser/getMyInfo")
    Observable<String> getAccountInfo(@Field("uid") String uid);



    @FormUrlEncoded
    @POST("social.php/AppCom/get_agreement")
    Observable<String> getVipInfo(@Field("type") String type, @Field("store_id") String store_id);

    @GET("AppCom/get_area_select")
    Observable<ProvinceEntity> queryAddressData();

    /**
     * Returning Response<ResponseBody> leaves the status, the headers and the unparsed body to the
     * caller.
     */
    @FormUrlEncoded
    @POST("AppCom/member_login")
    Observable<Response<ResponseBody>> login(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("client") String client,
                                             @Field("type") String type);


    @POST("Public/logout")
    Observable<UnLoginEntity> logout();


    /**
     * Every map entry becomes its own form field.
     */
    @FormUrlEncoded
    @POST("public/resetuser_pwd")
    Observable<Result<Object>> updatePassWord(@FieldMap Map<String, String> map);

    @POST("AppUser/getInfo")
    Observable<String> getAppInfo();
}
