/*
 * Shows a web page and restyles the toolbar to match the URL being loaded. At setup, and again
 * each time a page starts loading, a URL that begins with the login-free "/product/appshow"
 * address hides the toolbar. A URL containing "/special/app-show" gets a white toolbar and status
 * bar with black title and back icon. setTitle applies the same hide rule before it shows a page
 * title. The navigation button steps back through web history before closing, while the menu item
 * closes at once.
 */
package com.go2.amm.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;
import com.jaeger.library.StatusBarUtil;

public class WebActivity extends EasyWebActivity {
    @Override
    public void initDataExt(Bundle savedInstanceState) {
        super.initDataExt(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> {
            // When there is no earlier page to go back to, back() reports false and the screen
            // closes.
            if (!mAgentWeb.getIEventHandler().back()) {
                finish();
            }
        });
        // This applies the appshow hide rule to the initial URL before any page callback runs.
        if (mUrl.startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
            toolbar_title.setText("");
            toolbar.setVisibility(View.GONE);
        }
        // Passing false means any URL without "/special/app-show" gets the primary-colored toolbar
        // with white title and back icon.
        changeTitleColor(mUrl, false);
    }

    private void changeTitleColor(String url, boolean isElse) {
        // During navigation (isElse true), only "/special/app-show" pages change colors; other
        // URLs leave the current colors as they are.
        if (isElse) {
            if (url.contains("/special/app-show")) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                toolbar_title.setTextColor(getResources().getColor(R.color.black));
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
                toolbar.setNavigationIcon(R.drawable.ic_back_black);
            }
        } else {
            if (url.contains("/special/app-show")) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                toolbar_title.setTextColor(getResources().getColor(R.color.black));
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
                toolbar.setNavigationIcon(R.drawable.ic_back_black);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
                toolbar.setNavigationIcon(R.drawable.back_white);
            }
        }
    }

    @Nullable
    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The empty check keeps startsWith from running on a null url.
                if (!TextUtils.isEmpty(url) && url.startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
                    toolbar_title.setText("");
                    toolbar.setVisibility(View.GONE);
                } else {
                    // This shows the toolbar again when leaving an appshow page.
                    toolbar.setVisibility(View.VISIBLE);
                }
                changeTitleColor(url, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // getUrl() can be empty before a page loads; in that case the title and toolbar stay
        // unchanged.
        if (!TextUtils.isEmpty(view.getUrl())) {
            if (view.getUrl().startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
                toolbar_title.setText("");
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                toolbar_title.setText(title);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_single_menu, menu);
        // This swaps the shared menu item's icon for a close icon.
        menu.findItem(R.id.menuItem).setIcon(R.drawable.ic_close_white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // The close item finishes the screen whatever the web history holds, unlike the navigation
        // button.
        if(item.getItemId()==R.id.menuItem){
            finish();
            ret=true;
        } else {
            ret=super.onOptionsItemSelected(item);
        }
        return ret;
    }

}
