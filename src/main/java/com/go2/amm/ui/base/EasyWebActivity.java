package com.go2.amm.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.go2.amm.R;
import com.go2.amm.jsbridge.Go2Interface;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.just.agentweb.AgentWeb;

/**
 * Web page screen: loads the "key_url" extra into an AgentWeb under a toolbar that shows the page
 * title. Subclasses may supply their own WebViewClient and title handling.
 */
public abstract class EasyWebActivity extends AbsActivity<IPresenter> {
    protected AgentWeb mAgentWeb;
    protected String mUrl;
    protected Toolbar toolbar;
    protected TextView toolbar_title;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_easy_web;
    }

    @Override
    public void initDataExt(@Nullable Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("key_url");
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        // The toolbar is the action bar, so subclasses can add menu items to it.
        setSupportActionBar(toolbar);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) findViewById(R.id.flWebContainer),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        setTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(null);
        // The page reaches the app through this object (window.android), so it is joined before
        // the page loads.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Go2Interface(this, mAgentWeb));
        mAgentWeb.getUrlLoader().loadUrl(mUrl);
    }

    /**
     * The page's WebViewClient, or null for a plain one.
     */
    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }

    protected void setTitle(WebView view, String title) {
        toolbar_title.setText(title);
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
