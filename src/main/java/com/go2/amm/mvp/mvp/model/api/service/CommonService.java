/*
 * Declares Retrofit calls shared across screens. They cover blacklisting and following suppliers,
 * the selected-product list, banners, hot words, app config, square content, launch statistics,
 * supplier info, avatar and supplier lists. Most calls post form fields and return raw JSON as
 * Observables, while appCfg alone returns a typed HttpResult of TextInfo. Calls that act for a
 * signed-in user pass userId and token as request parameters.
 */
package com.go2.amm.mvp.mvp.model.api.service;

import com.go2.amm.entity.TextInfo;
import com.go2.amm.http.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 通用的接口
 *
 */
public interface CommonService {

    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/add-black-list")
    @FormUrlEncoded
    Observable<JsonObject> addBlackList(@Field("supplierUserId") String supplierUserId, @Field("comment") String comment, @Field("userId") String userId, @Field("token") String token);

    /**
     * Posts to the remove-selected path, the counterpart of the selected-list path that
     * getShoppingCartProduct reads.
     */
    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/remove-selected")
    @FormUrlEncoded
    Observable<JsonObject> deleteShoppingCartProduct(@Field("product_id") String productId, @Field("userId") String userId, @Field("token") String token);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/content/banner")
    @FormUrlEncoded
    Observable<JsonObject> getBanner(@Field("type") String type);

    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/cancel-black-list")
    @FormUrlEncoded
    Observable<JsonObject> cancelBlackList(@Field("supplierUserId") String supplierUserId, @Field("userId") String userId, @Field("token") String token);

    /**
     * This call and the two config calls below carry no Domain-Name header, unlike every other
     * call in this interface.
     */
    @GET("/api/product/hot-words")
    Observable<JsonObject> getHotSearch();

    /**
     * Returns raw JSON from the config-version path, whereas appCfg parses the full config into
     * HttpResult<TextInfo>.
     */
    @GET("/api/base/app-cfg-ver")
    Observable<JsonObject> appCfgVer();

    @GET("/api/base/app-cfg")
    Observable<HttpResult<TextInfo>> appCfg();

    /**
     * Because this is a GET, page goes into the URL query string instead of a form body.
     */
    @Headers({"Domain-Name: base_url"})
    @GET("/api/content/square-data")
    Observable<JsonObject> getSns(@Query("page") int page);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/public/launch")
    @FormUrlEncoded
    Observable<JsonObject> appStatistics(@Field("userId") String userId, @Field("token") String token, @Field("action") String action);

    /**
     * Sends userId without token, unlike the follow and blacklist calls.
     */
    @Headers({"Domain-Name: base_url"})
    @POST("/api/public/supplier-info")
    @FormUrlEncoded
    Observable<JsonObject> getSupplierInfo(@Field("supplier_user_id") String supplierUserId, @Field("userId") String userId);

    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/add-shop-follow")
    @FormUrlEncoded
    Observable<JsonObject> followSupplier(@Field("supplier_user_id") String supplierUserId, @Field("userId") String userId, @Field("token") String token);

    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/cancel-shop-follow")
    @FormUrlEncoded
    Observable<JsonObject> cancelFollowSupplier(@Field("supplier_user_id") String supplierUserId, @Field("userId") String userId, @Field("token") String token);

    /**
     * The int page is written into the form body as its decimal string, for example page 2 becomes
     * page=2.
     */
    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/selected-list")
    @FormUrlEncoded
    Observable<JsonObject> getShoppingCartProduct(@Field("page") int page, @Field("type") String type, @Field("userId") String userId,@Field("token") String token);

    @Headers({"Domain-Name: base_url"})
    @POST("/api/public/set-avatar")
    @FormUrlEncoded
    Observable<JsonObject> setAvatar(@Field("avatar") String avatar, @Field("userId") String userId, @Field("token") String token);

    @Headers({"Domain-Name: base_url"})
    @POST("/seller/api/seller/suppliers")
    @FormUrlEncoded
    Observable<JsonObject> getMySuppliers(@Field("page") int page, @Field("type") String type, @Field("userId") String userId, @Field("token") String token);
}
