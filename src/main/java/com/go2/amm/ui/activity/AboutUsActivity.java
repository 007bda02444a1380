/*
 * Shows the installed app's version name under the "about us" title.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;

/**
 * 关于我们: 应用图标、名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("关于我们");
        String version = AppUtils.getAppVersionName();
        // With no version name the layout's own text stays in place, so "V" is never shown alone.
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText(String.format("版本 V%s", version));
        }
    }
}
