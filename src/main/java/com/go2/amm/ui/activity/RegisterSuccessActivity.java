/*
 * Static registration-success screen: it sets the localized title and uses the
 * activity_register_success layout.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;

import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.register_success);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }
}
