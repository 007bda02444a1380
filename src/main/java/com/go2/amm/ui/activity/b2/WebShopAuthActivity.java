/*
 * Shop-authorization web screen that reuses WebActivity but supplies a WebViewClient whose
 * onPageFinished callback does nothing.
 */
package com.go2.amm.ui.activity.b2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.go2.amm.ui.base.WebActivity;

public class WebShopAuthActivity extends WebActivity {
    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        };
    }
}
