/*
 * Records a view of one content item by posting its contentId to the content view endpoint. The
 * caller's JSONCallBack receives the raw response events, and setAutoGetToken(false) is set before
 * the callback and the async post.
 */
package com.go2.amm.model;

import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;

public class BusinessCircleModel {
    public void contentLookNum(Object tag, String contentId, JSONCallBack callBack){
        String url = CommonUtils.getUrl("/api/content/view");
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        HttpRequest httpRequest = new HttpRequest(tag, url, params);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(callBack);
        httpRequest.exeAsyncPost();
    }
}
