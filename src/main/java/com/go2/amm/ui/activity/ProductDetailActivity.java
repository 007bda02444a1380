/*
 * Shows product pages in a WebView and switches the toolbar on or off according to the URL being
 * shown. The same prefix test, built from CommonUtils.getUrlWithoutLogin("/product/appshow"), is
 * applied at three points: in initDataExt for the starting URL, when a page starts loading, and
 * when a title arrives through setTitle. A match hides the toolbar and blanks its title, so the
 * app's own product page fills the screen. When a page finishes loading, a bottom tip view is
 * shown for one authorization URL and hidden for any other page; the tip is created on first need.
 */
package com.go2.amm.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.WebActivity;
import com.go2.tool.Utils;

public class ProductDetailActivity extends WebActivity {

    /**
     * Null until the authorization page first finishes loading; genTipView then creates it once,
     * and later loads only switch it between VISIBLE and GONE.
     */
    TextView mTipView;

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        super.initDataExt(savedInstanceState);
        // Hides the toolbar for the in-app product page at setup, so it is already gone before any
        // page event arrives.
        if (mUrl.startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
            toolbar_title.setText("");
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // A null or empty URL changes nothing. The product page and any URL containing the image
        // host hide the toolbar. The two listed OAuth/H5 hosts show the toolbar but leave its
        // title text as it was. Every other URL shows the toolbar with the page title.
        if (!TextUtils.isEmpty(view.getUrl())) {
            if (view.getUrl().startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
                toolbar_title.setText("");
                toolbar.setVisibility(View.GONE);
            } else if (view.getUrl().startsWith("https://oauth.mogujie.com")
                    || view.getUrl().startsWith("https://h5.weidian.com")) {
                toolbar.setVisibility(View.VISIBLE);
            } else if (view.getUrl().contains("papi.ximgs.net")){
                toolbar_title.setText("");
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                toolbar_title.setText(title);
            }
        }
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Repeats the prefix test when loading starts, so the toolbar state changes before
                // the title callback arrives. Any other URL, null included, makes the toolbar
                // visible again.
                if (!TextUtils.isEmpty(url) && url.startsWith(CommonUtils.getUrlWithoutLogin("/product/appshow"))) {
                    toolbar_title.setText("");
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a URL with this exact authorization prefix shows the tip. Every other
                // finished page hides it, so the tip does not stay on screen after leaving that
                // page.
                if (!TextUtils.isEmpty(url) && url.startsWith("https://oauth.jd.com/oauth/authorize")) {
                    if (mTipView == null) {
                        genTipView();
                    } else {
                        mTipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTipView != null) {
                        mTipView.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void genTipView() {
        int padding = Utils.dipToPx(this,10);
        mTipView = new TextView(this);
        mTipView.setText(R.string.tip_jd_auth);
        mTipView.setGravity(Gravity.CENTER);

        mTipView.setTextSize(12);
        mTipView.setPadding(padding,0,padding,0);
        mTipView.setTextColor(getResources().getColor(R.color.price_color_2b));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the tip at the bottom of the content frame, raised 60dp by the margin below, with
        // 10dp of side padding.
        params.gravity = Gravity.BOTTOM;

        params.bottomMargin = Utils.dipToPx(getApplicationContext(),60);
        // addContentView lays the tip over the existing layout instead of replacing it.
        addContentView(mTipView,params);
    }
}
