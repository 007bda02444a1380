/*
 * Parses a response body into a fastjson JSONObject for subclasses, returning null when the body
 * string has zero length.
 */
package com.go2.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public abstract class JSONCallBack extends AbsCallback<JSONObject> {



    @Override
    public JSONObject convertResponse(Response response) throws Throwable {

        // string() reads the whole body into memory and consumes it, so the body is read only once
        // here.
        String jsonStr = response.body().string();

        JSONObject data;
        if (TextUtils.isEmpty(jsonStr)) {
            data = null;

        } else {
            String rst = jsonStr.trim();
            data = JSON.parseObject(rst);
        }


        return data;
    }
}
