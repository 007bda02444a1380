/*
 * Screen for binding an existing account to the third-party platform passed in by the caller. It
 * reads the auth flag and platform from the intent, collects account and password, and hands them
 * to the presenter's bindAccount. The presenter reports back through the view contract to show
 * loading and messages, launch screens and close this one, and it reads the flag and platform
 * through isAuth and getPlatform.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.go2.amm.R;
import com.go2.amm.mvp.di.component.DaggerBindOldAccountComponent;
import com.go2.amm.mvp.di.module.BindOldAccountModule;
import com.go2.amm.mvp.mvp.contract.BindOldAccountContract;
import com.go2.amm.mvp.mvp.presenter.BindOldAccountPresenter;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * 绑定已有用户
 */
public class BindOldAccountActivity extends BaseActivity<BindOldAccountPresenter> implements BindOldAccountContract.View, TextView.OnEditorActionListener {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    //是否授权过
    private boolean isAuth = false;
    //绑定平台
    private String platform;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This injection sets mPresenter, which btnLogin depends on.
        DaggerBindOldAccountComponent
                .builder()
                .appComponent(appComponent)
                .bindOldAccountModule(new BindOldAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_old_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras leave the flag false and the platform null.
        isAuth = getIntent().getBooleanExtra("key_is_auth", false);
        platform = getIntent().getStringExtra("key_bind_platform");
        // The keyboard action on the password field submits the form, so the user need not tap the
        // login button.
        et_pwd.setOnEditorActionListener(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.tvLogin)
    public void btnLogin() {
        KeyboardUtils.hideSoftInput(et_pwd);
        // Both values go to the presenter as raw strings, empty ones included.
        mPresenter.bindAccount(et_account.getText().toString(),
                et_pwd.getText().toString());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the password field submits. Returning true consumes the event
        // whichever field sent it.
        switch (v.getId()) {
            case R.id.et_pwd:
                btnLogin();
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean isAuth() {
        return isAuth;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

}
