/*
 * Shows the user agreement as HTML in a WebView, fetched from the protocol endpoint without a
 * token. initView supplies the common_webview layout. initDataExt sets the default font size to 14
 * before it starts the request, whose data string is then loaded as inline HTML.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWebSettingsImpl;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class UserProtocolActivity extends AbsActivity {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Left empty; this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.common_webview;
    }
    @Override
    public void initDataExt(Bundle savedInstanceState) {
        AgentWebSettingsImpl.getInstance().toSetting(webView).getWebSettings().setDefaultFontSize(14);
        // Called after the font size is set, so the loaded HTML is drawn with that default size.
        getRegisterProtocol();

    }
    public void getRegisterProtocol() {
        String url;
        url = CommonUtils.getUrl("/api/base/protocol");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(false);
        JSONCallBack callback = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                String content = response.body().getString("data");
                // An empty or missing data string leaves the WebView blank, and errors likewise
                // show nothing.
                if(!TextUtils.isEmpty(content)){
                    // With a null base URL the HTML is rendered straight from the string as UTF-8
                    // text/html.
                    webView.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
            }

            @Override
            public void onFinish() {
            }
        };
        httpRequest.setCallback(callback);
        httpRequest.exeAsyncPost();
    }
}
