/*
 * Parses an HTTP response body with fastjson into the subclass's type argument T, trimming the
 * text first; a zero-length body yields null.
 */
package com.go2.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class CommCallBack<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {

        String jsonStr = response.body().string();

        T data;
        if (TextUtils.isEmpty(jsonStr)) {
            data = null;

        } else {
            String rst = jsonStr.trim();
            // T is read from the direct superclass, so a subclass must name it concretely, as in
            // an anonymous CommCallBack<Foo>; otherwise the superclass is no ParameterizedType and
            // this cast throws.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = (T) JSON.parseObject(rst, type);
        }


        return data;
    }
}
