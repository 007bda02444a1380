/*
 * Keeps the app's configurable text in step with the server and serves it from the local database.
 * getTextVersion fetches the server's version string; checkVersion compares it with the one kept
 * by SettingsManager and, when they differ, getText downloads the text, saves it as a TextInfo row
 * and only then records the new version. getTextInfo reads the saved row back. Request errors are
 * ignored, so a failed download is retried on the next getTextVersion call.
 */
package com.go2.amm.tools;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.TextInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.SettingsManager;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;

import org.litepal.crud.DataSupport;

/**
 * 文本配置
 */

public class TextConfig {

    /**
     * Context from the first getInstance call; later callers' contexts are ignored for the
     * singleton's whole life.
     */
    private Context mContext;

    private static volatile TextConfig sTextConfig;

    private TextConfig(Context context) {
        mContext = context;
    }

    public static TextConfig getInstance(Context context) {
        // Double-checked locking on the volatile field builds one instance even when threads race;
        // the inner check stops a thread that waited on the lock from making a second copy.
        if (sTextConfig == null) {
            synchronized (TextConfig.class) {
                if (sTextConfig == null) {
                    sTextConfig = new TextConfig(context);
                }
            }
        }
        return sTextConfig;
    }

    /**
     * 获取文本版本号
     */
    public void getTextVersion() {
        String url = CommonUtils.getUrl(UrlConst.APP_CFG_VER);
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                // A cached response is handled exactly like a network one.
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject != null) {
                    int code = jsonObject.getIntValue(HttpCode.KEY_CODE);
                    // Only code 0 with a non-null data string reaches checkVersion; anything else
                    // leaves the stored text untouched.
                    if (code == 0) {
                        String nVersion = jsonObject.getString("data");
                        if (nVersion != null) {
                            checkVersion(nVersion);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {

            }
        });
        httpRequest.exeAsyncGet();
    }

    private void checkVersion(String nVersion) {
        SettingsManager settings = SettingsManager.getInstance(mContext);

        // The empty default makes the first run differ from any non-empty server version, so it
        // always downloads.
        String oVersion = settings.getString(KeyPreference.KEY_TEXT_CONFIG_VERSION, "");

        Log.e("----------oVersion", oVersion);
        Log.e("----------nVersion", nVersion);

        if (!oVersion.equals(nVersion)) {
            getText(settings, nVersion);
        }
    }

    /**
     * 获取文本信息
     */
    private void getText(final SettingsManager settings, final String nVersion) {
        String url = CommonUtils.getUrl(UrlConst.APP_CFG);
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                try {
                    // A missing body or data object throws here and is caught below, so nothing is
                    // saved.
                    JSONObject jsonObject = response.body().getJSONObject("data");

                    TextInfo textInfo = JSON.parseObject(jsonObject.toJSONString(), TextInfo.class);

                    // 保存数据到数据库
                    boolean result = textInfo.saveOrUpdate("textId=?", textInfo.getTextId());
                    // The version is stored only after the row is saved, so a failed save keeps
                    // the old version and the next check fetches again.
                    if (result) {
                        settings.setValue(KeyPreference.KEY_TEXT_CONFIG_VERSION, nVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {

            }
        });
        httpRequest.exeAsyncGet();
    }

    /**
     * 获取保存在数据库中的 文本信息
     */
    public synchronized TextInfo getTextInfo() {
        TextInfo textInfo = null;
        try {
            try {
                // Reads only the row whose textId is "1"; the result is null when that row is
                // absent or the query throws.
                textInfo = DataSupport.where("textId=?", "1").findFirst(TextInfo.class);
                if (textInfo != null) {
                    Log.e("----------text", "保存文本信息成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
            // 其余错误直接忽略
        }
        return textInfo;
    }
}
