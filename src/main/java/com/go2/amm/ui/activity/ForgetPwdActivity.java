/*
 * Resets a forgotten password in two steps, each bound to its own button. getVerificationCode
 * posts the phone number to the forget-code endpoint; on success it hides its button behind a
 * 60-second countdown, which restores the button when it ends. btnConfirm validates the phone, the
 * code and the new password pair locally, then posts all four values to the reset endpoint, shows
 * a progress dialog from start to finish, and closes the screen on success. The two steps share
 * only the phone field, so the number can be edited between requesting the code and confirming.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.evOldTel) EditText evOldTel;
    @BindView(R.id.etNewCode) EditText etNewCode;
    @BindView(R.id.newPwd) EditText newPwd;
    @BindView(R.id.etConfirmPwd) EditText etConfirmPwd;
    @BindView(R.id.cdvSecond) CountdownView cdvSecond;
    @BindView(R.id.btn_sms_security) TextView verificationCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("重置密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_new_pwd;
    }

    @OnClick(R.id.btn_sms_security)
    public void getVerificationCode() {
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }

        String mobile = evOldTel.getText().toString();

        // Only emptiness is checked here; the number is sent untrimmed and in whatever format was
        // typed.
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }

        String url = CommonUtils.getUrl("/api/register/verify-code-forget");
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        HttpRequest request = new HttpRequest(this, url, params);
        request.setAutoGetToken(true);

        request.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), getString(R.string.tip_verifycode_get_success));
                // The countdown view takes the button's place, so no new code can be requested
                // through it until onEnd swaps the two back. 60 * 1000 is 60000 milliseconds, that
                // is 60 seconds.
                cdvSecond.setVisibility(View.VISIBLE);
                verificationCode.setVisibility(View.GONE);
                cdvSecond.start(60 * 1000);
                cdvSecond.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The countdown is stopped first, then the button is shown again and the
                        // countdown hidden.
                        cdvSecond.stop();
                        verificationCode.setVisibility(View.VISIBLE);
                        cdvSecond.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "获取验证码失败");
            }

            @Override
            public void onFinish() {
            }
        });
        request.exeAsyncPost();
    }

    @OnClick(R.id.tvConfirm)
    public void btnConfirm() {
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }

        String mobile = evOldTel.getText().toString();
        String code = etNewCode.getText().toString();
        String pwd = newPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();

        // Checks stop at the first failure. Example: with phone and code filled in, password
        // "abc123 " and confirm "abc123" pass the length check (7 characters) but fail the
        // equality check because of the trailing space.
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }

        if (TextUtils.isEmpty(code.trim())) {
            App.toast(R.string.tip_verifycode_is_null);
            return;
        }

        if (TextUtils.isEmpty(pwd.trim())) {
            App.toast(R.string.tip_pwd_is_null);
            return;
        }

        // The length counts untrimmed characters, so "     a" (six characters) passes both the
        // trimmed empty check and this one.
        if (pwd.length() < 6) {
            App.toast(R.string.tip_newpwd_length_is_error);
            return;
        }

        if (!pwd.equals(confirmPwd)) {
            App.toast(R.string.tip_confirmpwd_error);
            return;
        }

        // The keyboard is hidden only after every check has passed.
        Utils.hideSoftInput(etConfirmPwd);

        String url = CommonUtils.getUrl("/api/register/reset-password");
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("newPassword", pwd);
        // The repeat is sent along with the password, even though the two were already checked to
        // be equal.
        params.put("newPassword2", confirmPwd);
        HttpRequest request = new HttpRequest(this, url, params);
        request.setAutoGetToken(true);

        request.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Unlike the change-password screen, nothing is written to local storage on
                // success here.
                CommonUtils.toast(response.body(), "重置密码成功");

                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "重置密码失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        request.exeAsyncPost();
    }
}
