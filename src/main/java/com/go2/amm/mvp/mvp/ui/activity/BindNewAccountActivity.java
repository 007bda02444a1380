/*
 * Screen for registering a new account and binding it to the third-party platform passed in by the
 * caller. The activity collects phone, password and SMS code and hands them to the injected
 * presenter. The presenter calls back through the view contract to show progress and messages, run
 * the countdown on the code button and enable or disable that button. The auth flag and platform
 * are read from the intent in initData and returned to the presenter through isAuth and
 * getPlatform. The code button's text also serves as state: the text watcher only enables the
 * button while it shows the idle label, so a running countdown keeps it disabled.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.go2.amm.R;
import com.go2.amm.mvp.di.component.DaggerBindNewAccountComponent;
import com.go2.amm.mvp.di.module.BindNewAccountModule;
import com.go2.amm.mvp.mvp.contract.BindNewAccountContract;
import com.go2.amm.mvp.mvp.presenter.BindNewAccountPresenter;
import com.go2.amm.mvp.mvp.ui.dialog.LoadingDialog;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.SpanUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * 绑定新用户
 */
public class BindNewAccountActivity extends BaseActivity<BindNewAccountPresenter> implements BindNewAccountContract.View, TextView.OnEditorActionListener {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;
    @BindView(R.id.tvRegisterTip)
    TextView tvRegisterTip;
    //是否授权过
    private boolean isAuth = false;
    //绑定平台
    private String platform;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This injects mPresenter, which every click handler below uses, so it must run before any
        // of them.
        DaggerBindNewAccountComponent
                .builder()
                .appComponent(appComponent)
                .bindNewAccountModule(new BindNewAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_new_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras leave the flag false and the platform null.
        isAuth = getIntent().getBooleanExtra("key_is_auth", false);
        platform = getIntent().getStringExtra("key_bind_platform");
        // The keyboard action on the code field submits the form, as btnLogin does.
        et_sms_code.setOnEditorActionListener(this);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入满11位手机号后才可获取验证码
                if (s.length() == 11 && "获取验证码".contentEquals(tvSmsCode.getText())) {
                    setSmsCodeEnable(true);
                    tvSmsCode.setTextColor(getResources().getColor(R.color.importance_txt_color));
                } else {
                    setSmsCodeEnable(false);
                    tvSmsCode.setTextColor(getResources().getColor(R.color.gray_color));
                }
            }
        });

        // Without LinkMovementMethod the clickable span below would not receive taps.
        tvRegisterTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegisterTip.setText(new SpanUtils()
                .append("新注册用户绑只支持采购商用户，供应商")
                .append("请联系客服")
                .setUnderline()
                .setForegroundColor(getResources().getColor(R.color.colorPrimary2b))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        CommonUtils.callCustomerService(getApplicationContext());
                    }
                })
                .append("注册")
                .create()
        );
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

    @OnClick(R.id.tvSmsCode)
    public void btnGetSmsCode() {
        KeyboardUtils.hideSoftInput(et_sms_code);
        // The phone text is passed raw; the length check in the watcher only affects the button's
        // enabled state.
        mPresenter.getSmsCode(et_account.getText().toString());
    }

    @OnClick(R.id.tvLogin)
    public void btnLogin() {
        KeyboardUtils.hideSoftInput(et_sms_code);
        // All three fields are sent as raw strings, empty ones included.
        mPresenter.registerAccount(et_account.getText().toString(),
                et_pwd.getText().toString(),
                et_sms_code.getText().toString());
    }

    @Override
    public boolean isAuth() {
        return isAuth;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public void countDownTimer(long millisUntilFinished) {
        // Countdown ticks can arrive after the activity is finishing or its views are unbound, so
        // each of these callbacks returns early in that case.
        if (isFinishing() || tvSmsCode == null) {
            return;
        }
        // With 59400 ms left the label shows "59s"; integer division truncates, so the final
        // second shows "0s".
        tvSmsCode.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void countDownFinish() {
        if (isFinishing() || tvSmsCode == null) {
            return;
        }
        // The label must match exactly, because the text watcher compares against it before
        // enabling the button again.
        tvSmsCode.setText("获取验证码");
    }

    @Override
    public void setSmsCodeEnable(boolean isEnable) {
        if (isFinishing() || tvSmsCode == null) {
            return;
        }
        tvSmsCode.setEnabled(isEnable);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the code field submits. Returning true consumes the action
        // whichever field sent it.
        switch (v.getId()) {
            case R.id.et_sms_code:
                btnLogin();
            default:
                break;
        }
        return true;
    }
}
