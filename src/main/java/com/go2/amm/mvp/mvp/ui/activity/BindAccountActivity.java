/*
 * Offers two ways to link a third-party login to an account: bind an existing account or register
 * a new one. Each tap copies the auth flag and the bind platform that this screen received onto
 * the next screen's intent, so both later screens read the same two extras.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * 选择绑定已有账号或注册新账号
 */
public class BindAccountActivity extends AbsActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initDataExt(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.fl_have_account)
    public void btnBindAccount() {
        // When the launching intent lacks these extras, the flag defaults to false and the
        // platform is null, and they are forwarded that way.
        Intent bindOldIntent = new Intent(BindAccountActivity.this, BindOldAccountActivity.class);
        bindOldIntent.putExtra("key_is_auth", getIntent().getBooleanExtra("key_is_auth", false));
        bindOldIntent.putExtra("key_bind_platform", getIntent().getStringExtra("key_bind_platform"));
        ArmsUtils.startActivity(BindAccountActivity.this, bindOldIntent);
    }

    @OnClick(R.id.fl_not_have_account)
    public void btnRegisterAndBind(){
        // These are the same keys as on the bind-existing path, so BindNewAccountActivity reads
        // them in initData just as BindOldAccountActivity does.
        Intent bindNewIntent = new Intent(BindAccountActivity.this, BindNewAccountActivity.class);
        bindNewIntent.putExtra("key_is_auth", getIntent().getBooleanExtra("key_is_auth", false));
        bindNewIntent.putExtra("key_bind_platform", getIntent().getStringExtra("key_bind_platform"));
        ArmsUtils.startActivity(BindAccountActivity.this, bindNewIntent);
    }
}
