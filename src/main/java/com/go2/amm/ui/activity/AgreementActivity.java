/*
 * Loads the privacy-policy HTML from the server without a login token and shows it in a WebView
 * once the answer arrives.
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

/**
 * 隐私政策: 从服务器取 HTML 显示在 WebView 中, 与 UserProtocolActivity 相同。
 */
public class AgreementActivity extends AbsActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout id is the one the base class inflates and binds.
        return R.layout.common_webview;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        // The font size is set before the request starts, so the page renders at 14 when it
        // arrives.
        AgentWebSettingsImpl.getInstance().toSetting(webView).getWebSettings().setDefaultFontSize(14);
        getPrivacyProtocol();
    }

    public void getPrivacyProtocol() {
        String url = CommonUtils.getUrl("/api/base/privacy-protocol");
        HttpRequest httpRequest = new HttpRequest(this, url);
        // 未登录也能查看
        httpRequest.setAutoGetToken(false);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // A missing or empty "data" string leaves the WebView blank, with no error shown.
                String content = response.body().getString("data");
                if (!TextUtils.isEmpty(content)) {
                    // A null base URL means relative links in the HTML do not resolve against any
                    // site.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        });
        // Returns at once, and onSuccess runs later when the response arrives.
        httpRequest.exeAsyncPost();
    }
}
