/*
 * Declares Retrofit calls for products: a supplier's product list, new recommendations, first-hand
 * products, a category's attributes and keyword search. All of them post form fields and return
 * raw JSON Observables. All of them take a page number except the attribute lookup.
 */
package com.go2.amm.mvp.mvp.model.api.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 关于商品相关的接口
 *
 */
public interface ProductService {

    @Headers({"Domain-Name: base_url"})
    @POST("/api/product/products")
    @FormUrlEncoded
    Observable<JsonObject> getProductList(@Field("page") int page,@Field("supplier_user_id") String supplier_user_id,@Field("channel") String channel,@Field("sort") String sort,@Field("categoryId") String categoryId);

    /**
     * Only getProductList carries the Domain-Name header, and the other four calls here do not.
     */
    @POST("/api/base/recommend")
    @FormUrlEncoded
    Observable<JsonObject> getNewRecommend(@Field("page") int page);

    @POST("/api/base/firsthand")
    @FormUrlEncoded
    Observable<JsonObject> getFirstHandProducts(@Field("page") int page, @Field("market") String market, @Field("categoryId") String categoryId, @Field("sort") String sort, @Field("ppath") String ppath, @Field("attr") String attr, @Field("type") String type);

    @POST("/api/base/attrs")
    @FormUrlEncoded
    Observable<JsonObject> getProductAttrs(@Field("categoryId") String categoryId);

    @POST("/api/base/search")
    @FormUrlEncoded
    Observable<JsonObject> searchProduct(@Field("page") int page, @Field("keyword") String keyword, @Field("sort") String sort, @Field("categoryId") String categoryId, @Field("category_type") String category_type, @Field("market") String market, @Field("ppath") String ppath);
}
