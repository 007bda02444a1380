/*
 * Wraps the resale endpoints for categories, districts, publishing and details in asynchronous
 * posts that report through HttpCallBack. Each request method builds an HttpRequest with
 * setAutoGetToken(true) and then adapts the JSON callback. onStart and onFinish go to
 * CommonUtils.onStartCallBack and onFinishCallBack, and the outcome is turned into a Result passed
 * to CommonUtils.onCallBack. Network errors never carry details; they always become an empty
 * error. Category trees are built recursively from the "children" arrays by convertCategory.
 */
package com.go2.amm.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.Category;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class CategoryModel {

    /**
     * Fetches the whole category tree. The caller gets either a success Result holding the
     * top-level Category list or an empty error.
     */
    public void getAllCategory(Object tag, HttpCallBack callBack) {
        String url = CommonUtils.getUrl("/api/resale/categories");
        HttpRequest httpRequest = new HttpRequest(tag, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                // A response without a "data" array is treated the same as a failed request.
                if(jsonArray == null){
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                }else{
                    List<Category> categoryList = new ArrayList<>();
                    convertCategory(jsonArray, categoryList);
                    // categoryList is created just above, so it is never null here; it is empty
                    // when "data" is an empty array, which also ends as an empty error.
                    if(categoryList == null || categoryList.isEmpty()){
                        CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                    }else{
                        CommonUtils.onCallBack(new Result.Builder<>().buildSuccess(categoryList), callBack);
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Appends one Category per element of jsonArray to categoryList and returns that same list.
     * Each element's "children" array is converted by a recursive call into a fresh list. A null
     * or empty array adds nothing, so leaf nodes end with an empty, non-null child list. Example:
     * [{"id":"1","pid":"0","name":"A","children":[{"id":"2","pid":"1","name":"B"}]}] yields one
     * Category "1" whose childs hold Category "2" with no childs.
     */
    private List<Category> convertCategory(JSONArray jsonArray, List<Category> categoryList) {
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Category category = new Category(json.getString("id"));
                category.setPid(json.getString("pid"));
                category.setName(json.getString("name"));
                JSONArray array = json.getJSONArray("children");
                category.setChilds(convertCategory(array, new ArrayList<Category>()));
                categoryList.add(category);
            }
        }
        return categoryList;
    }

    /**
     * Fetches the district names. "data" is read as an array of strings, which becomes the
     * List<String> in the success Result.
     */
    public void getDistrict(Object tag, HttpCallBack callBack) {
        String url = CommonUtils.getUrl("/api/resale/district");
        HttpRequest httpRequest = new HttpRequest(tag, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray jsonArray = response.body().getJSONArray("data");
                if(jsonArray == null){
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                }else{
                    // Going through a JSON string turns the fastjson array into a typed list; an
                    // empty array gives an empty list and so an empty error.
                    List<String> list = JSON.parseArray(jsonArray.toJSONString(), String.class);
                    if(list == null || list.isEmpty()){
                        CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                    }else{
                        CommonUtils.onCallBack(new Result.Builder<>().buildSuccess(list), callBack);
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Posts the caller-built params to the resale edit endpoint. Any successful response yields an
     * empty success, so the body is neither inspected nor passed on.
     */
    public void pushInfo(Object tag, HttpParams params, HttpCallBack callBack) {
        String url = CommonUtils.getUrl("/api/resale/edit-resale");
        HttpRequest httpRequest = new HttpRequest(tag, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }

    /**
     * Requests the details of one resale entry by its id, sent as resaleId.
     */
    public void getCategoryInfoList(Object tag, String id, HttpCallBack callBack) {
        // An empty or null id fails at once without a request, so the callback gets the error with
        // no onStart or onFinish calls.
        if(TextUtils.isEmpty(id)){
            CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            return;
        }
        String url = CommonUtils.getUrl("/api/resale/resale-details");
        HttpParams params = new HttpParams();
        params.put("resaleId", id);
        HttpRequest httpRequest = new HttpRequest(tag, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The response body is not read; the caller only learns that the request
                // succeeded.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        httpRequest.exeAsyncPost();
    }
}
