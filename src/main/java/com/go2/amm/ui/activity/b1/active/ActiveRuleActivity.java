/*
 * Shows rule HTML, passed in the intent under KEY_CONTENT, in a WebView. If the extra is missing
 * or empty, nothing is loaded and the page stays blank.
 */
package com.go2.amm.ui.activity.b1.active;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;

/**
 * 活动规则: 显示活动列表传来的规则 HTML (key_content)。
 */
public class ActiveRuleActivity extends BaseActivity {

    public static final String KEY_CONTENT = "key_content";

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("活动规则");
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            // The base URL is null, so relative links in the content do not resolve against any
            // site. The text is read as HTML in UTF-8.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
