/*
 * Converts a response body into a fastjson JSONArray and gives the cache-success, upload and
 * download hooks empty bodies, so subclasses only implement the remaining Callback methods.
 */
package com.go2.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import okhttp3.Response;

public abstract class JSONArrayCallBack implements Callback<JSONArray> {

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<JSONArray> response) {

    }


    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public JSONArray convertResponse(Response response) throws Throwable {

        String jsonStr = response.body().string();

        JSONArray data;
        // Emptiness is tested before trimming, so only a zero-length body gives null; any other
        // body is trimmed and then parsed.
        if (TextUtils.isEmpty(jsonStr)) {
            data = null;

        } else {
            String rst = jsonStr.trim();
            data = JSON.parseArray(rst);
        }


        return data;
    }
}
