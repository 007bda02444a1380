/*
 * Each public method builds an HttpRequest with auto token fetch turned on and attaches a
 * JSONCallBack. That callback forwards start, result and finish to the caller's HttpCallBack
 * through CommonUtils, and then the request is posted asynchronously. The vip list and the
 * download log share requestPage and differ only in URL and bean class. deleteVip has its own
 * callback because it parses no body. A delete failure passes the response to the error result,
 * while a paged failure passes nothing.
 */
package com.go2.amm.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.UserVipBean;
import com.go2.amm.entity.VipDownLogBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Data layer for a supplier's VIP members: the member list, removing a member and the members'
 * download log. Each method sends one asynchronous POST and reports through the given callback.
 */
public class VipModel {

    /**
     * Given to every HttpRequest this model creates.
     */
    private Context mContext;

    public VipModel(Context context) {
        this.mContext = context;
    }

    /**
     * 获取会员列表
     */
    public void getVipList(int pageIndex, int pageSize, final HttpCallBack callBack) {
        requestPage(CommonUtils.getUrl("/api/seller/vip-list"), pageIndex, pageSize, UserVipBean.class, callBack);
    }

    /**
     * 获取会员下载统计
     */
    public void getVipDownloadLog(int pageIndex, int pageSize, final HttpCallBack callBack) {
        requestPage(CommonUtils.getUrl("/api/seller/statistics"), pageIndex, pageSize, VipDownLogBean.class, callBack);
    }

    /**
     * 删除会员
     */
    public void deleteVip(String id, final HttpCallBack callBack) {
        String url = CommonUtils.getUrl("/api/seller/vip-delete");
        HttpParams httpParams = new HttpParams();
        // The member to delete is sent as the single parameter "id".
        httpParams.put("id", id);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The response body is not read: any success reaches the caller as an empty
                // success.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Unlike requestPage, the error result is built from the failed response.
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });
        // The callback must be set before this call, or the request runs with no listener.
        httpRequest.exeAsyncPost();
    }

    /**
     * One page with page and pageSize; "data" becomes a bean of the given class. A missing "data"
     * and a failed request both end as an empty error.
     */
    private <T> void requestPage(String url, int pageIndex, int pageSize, final Class<T> beanClass, final HttpCallBack callBack) {
        HttpParams httpParams = new HttpParams();
        // Sent under the keys "page" and "pageSize" exactly as given; no range check is made here.
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pageSize);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // getJSONObject returns null when the body has no "data" object.
                JSONObject jsonObject = response.body().getJSONObject("data");
                // fastjson maps "data" onto beanClass. Example: a body of {"data":{...}} becomes
                // one UserVipBean for the vip list.
                T bean = jsonObject == null ? null : jsonObject.toJavaObject(beanClass);
                if (bean == null) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                } else {
                    CommonUtils.onCallBack(new Result.Builder<T>().buildSuccess(bean), callBack);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // Any details of the failed response are dropped; the caller gets only an empty
                // error.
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
