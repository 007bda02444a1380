/*
 * Shows one HTML text in a WebView, chosen by an id and a type passed in the launching intent.
 * initDataExt reads both extras, sets the toolbar title from the type and then calls getContent.
 * getContent posts the id and type and loads the returned data string as HTML. On an error a toast
 * is shown and the WebView stays empty.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWebSettingsImpl;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class DaiFaContentActivity extends AbsActivity {

    /**
     * These are intent extra keys; the type extra is expected to hold one of the TYPE_ constants
     * below.
     */
    public static final String KEY_DAI_ID = "key_dai_id";
    public static final String KEY_DAI_TYPE = "key_dai_type";

    public static final String TYPE_PROMISE = "promise";    //代发服务承诺
    public static final String TYPE_TERMS = "terms";    //代发服务说明
    public static final String TYPE_RATE = "rate";    //快递资费

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.toolbar_title) TextView toolbar_title;

    String id;
    String type;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.common_webview;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        AgentWebSettingsImpl.getInstance().toSetting(webView).getWebSettings().setDefaultFontSize(12);

        id = getIntent().getStringExtra(KEY_DAI_ID);
        type = getIntent().getStringExtra(KEY_DAI_TYPE);

        // A type that matches none of the three constants leaves the title unchanged but is still
        // sent to the server as is.
        if(TYPE_PROMISE.equals(type)){
            toolbar_title.setText("代发服务承诺");
        }else if(TYPE_TERMS.equals(type)){
            toolbar_title.setText("代发服务说明");
        }else if(TYPE_RATE.equals(type)){
            toolbar_title.setText("快递资费");
        }

        getContent();
    }

    private void getContent() {
        String url = CommonUtils.getUrlWithoutLogin("/api/service/daifa-text");
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", type);
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        // Unlike the password screens, this request is built with setAutoGetToken(false).
        httpRequest.setAutoGetToken(false);

        httpRequest.setCallback(new JSONCallBack() {

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The HTML comes from the "data" field of the JSON body. Loading it with a null
                // base URL renders it as a standalone document, so relative links inside it have
                // no base to resolve against.
                String content = response.body().getString("data");
                webView.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                Toast.makeText(DaiFaContentActivity.this, "内容加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
        httpRequest.exeAsyncPost();
    }
}
