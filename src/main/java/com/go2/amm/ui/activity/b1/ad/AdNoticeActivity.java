/*
 * Shows an advertising notice as HTML in a single web view. When the data stage runs, the web
 * view's settings are prepared and its default font size is set to 12, then one asynchronous POST
 * fetches the notice. A non-empty "data" string from the reply is loaded straight into the view;
 * an empty or missing string, or a failed request, leaves the view as it was.
 */
package com.go2.amm.ui.activity.b1.ad;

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

public class AdNoticeActivity extends AbsActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout supplies the web view that is bound to the webView field.
        return R.layout.common_webview;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        // Settings are applied before the request starts, so content loaded in onSuccess already
        // renders at font size 12.
        AgentWebSettingsImpl.getInstance().toSetting(webView)
                .getWebSettings().setDefaultFontSize(12);
        getAdOrderNotice();
    }

    public void getAdOrderNotice(){
        String url = CommonUtils.getUrl("/api/ad/notice");
        HttpRequest httpRequest = new HttpRequest(this, url);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                String content = response.body().getString("data");
                if(!TextUtils.isEmpty(content)){
                    // With a null base URL, relative links in the HTML have nothing to resolve
                    // against. The MIME type and encoding tell the view how to read the string.
                    webView.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {

            }

            @Override
            public void onFinish() {

            }
        });
        httpRequest.exeAsyncPost();
    }
}
