/*
 * Declares Retrofit calls for the account flow: requesting a mobile verification code,
 * registering, checking whether a third-party login is already bound, and binding it. Each one
 * posts form-encoded fields and returns the raw JSON body as an RxJava Observable.
 */
package com.go2.amm.mvp.mvp.model.api.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 关于账户相关的接口
 */
public interface AccountService {

    /**
     * Every call here sends the same Domain-Name header, and its value equals
     * Api.DOMAIN_NAME_BASE_URL.
     */
    @Headers({"Domain-Name: base_url"})
    @POST("/api/register/verify-code")
    @FormUrlEncoded
    Observable<JsonObject> getSmsCode(@Field("mobile") String mobile);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/register/register")
    @FormUrlEncoded
    Observable<JsonObject> registerAccount(@Field("type") String type,@Field("username") String username,@Field("mobile") String mobile,@Field("password") String password,
                                           @Field("verify_code") String verifyCode,@Field("reg_device") String reg_device);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/register/login-by-union-id")
    @FormUrlEncoded
    Observable<JsonObject> checkBind(@Field("loginData") String loginData);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/register/bind")
    @FormUrlEncoded
    Observable<JsonObject> bindAccount(@Field("platform") String platform, @Field("loginData") String loginData);
}
