/*
 * Lets the signed-in user bind a new email address in two steps. btnGetCode sends the address and
 * password to the server to request a verification code. bindMailbox then sends the address with
 * that code to complete the binding. Both handlers check the network and the input first, each
 * failure toasting and returning early, and then post asynchronously with automatic token
 * retrieval. The countdown view and the get-code text share one slot with only one visible at a
 * time, so a 60-second wait holds off new code requests. After a successful bind, the new email is
 * written to the cached user info and the local database before the screen closes.
 */
package com.go2.amm.ui.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.AppValidationMgr;
import com.go2.tool.Utils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.litepal.crud.DataSupport;

public class BindNewEmailActivity extends BaseActivity {

    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.tvGetCode)
    TextView      tvGetCode;
    @BindView(R.id.etCode)
    EditText      etCode;
    @BindView(R.id.etMailbox)
    EditText      etMailbox;
    @BindView(R.id.etPWD)
    EditText      etPWD;
    @BindView(R.id.tvSure)
    RoundTextView tvSure;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("绑定邮箱");

        // Accounts that are not is1BUser get colorPrimary2b on the status bar (setColor is given
        // alpha 0), the toolbar and the confirm button; otherwise the layout's own colours stay.
        if (!UserManager.getInstance().is1BUser()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);

            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
            tvSure.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mailbox_1b;
    }

    @OnClick({R.id.tvGetCode})
    public void btnGetCode() {
        // The checks run in this order: network, blank email after trimming, email format, blank
        // password. The password is checked only here, not when binding.
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }

        String email = etMailbox.getText().toString();
        String pwd = etPWD.getText().toString();
        if (TextUtils.isEmpty(email.trim())) {
            App.toast(R.string.tip_email_is_null);
            return;
        }
        if (!AppValidationMgr.isEmail(email)) {
            App.toast(R.string.tip_email_invalid);
            return;
        }
        if (TextUtils.isEmpty(pwd.trim())) {
            App.toast(R.string.tip_pwd_is_null);
            return;
        }
        String url = CommonUtils.getUrl("/api/public/bind-email-verify-code");
        HttpParams httpParams = new HttpParams();
        httpParams.put("email", email);
        httpParams.put("password", pwd);

        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // onStart and onFinish are empty, so no progress dialog is shown while the code is
        // requested.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), getString(R.string.tip_verifycode_get_success));
                // The countdown replaces the get-code text for 60 * 1000 = 60000 ms, a 60-second
                // wait before another code can be requested.
                tvGetCode.setVisibility(View.GONE);
                mCountdownView.setVisibility(View.VISIBLE);
                mCountdownView.start(60 * 1000);
                // When the countdown reaches zero it is stopped and hidden, and the get-code text
                // is shown again, reversing the swap above.
                mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        mCountdownView.stop();
                        mCountdownView.setVisibility(View.GONE);
                        tvGetCode.setVisibility(View.VISIBLE);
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
        httpRequest.exeAsyncPost();
    }


    /**
     * 绑定邮箱
     */
    @OnClick({R.id.tvSure})
    public void bindMailbox() {
        // Checks the network, a blank or malformed email, and a blank code, each failure returning
        // early with a toast. email is final because the success callback writes it into the user
        // info and the database.
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }

        final String email = etMailbox.getText().toString();
        String verifyCode = etCode.getText().toString();
        if (TextUtils.isEmpty(email.trim())) {
            App.toast(R.string.tip_email_is_null);
            return;
        }
        if (!AppValidationMgr.isEmail(email)) {
            App.toast(R.string.tip_email_invalid);
            return;
        }
        if (TextUtils.isEmpty(verifyCode.trim())) {
            App.toast(R.string.tip_verifycode_is_null);
            return;
        }

        // Before sending, the keyboard is hidden and the countdown is stopped and replaced by the
        // get-code text, so a fresh code can be requested if the bind fails.
        Utils.hideSoftInput(etCode);
        mCountdownView.stop();
        mCountdownView.setVisibility(View.GONE);
        tvGetCode.setVisibility(View.VISIBLE);
        String url = CommonUtils.getUrl("/api/public/bind-email");
        HttpParams httpParams = new HttpParams();
        httpParams.put("email", email);
        httpParams.put("emailVerifyCode", verifyCode);

        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The in-memory UserInfoBean is updated first. Then every stored UserInfoBean row
                // whose userid matches has only its email column updated asynchronously.
                // listen(null) registers no completion callback, and the activity finishes without
                // waiting for the write.
                CommonUtils.toast(null, "绑定邮箱成功");
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                userInfoBean.setEmail(email);
                ContentValues values = new ContentValues();
                values.put("email", email);
                DataSupport.updateAllAsync(UserInfoBean.class, values, "userid=?", userInfoBean.getUserId()).listen(null);
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "绑定邮箱失败");
            }

            // Runs after either success or error and closes the dialog opened in onStart.
            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown timer before the activity is torn down, so it does not keep ticking
        // afterwards.
        mCountdownView.stop();
        super.onDestroy();
    }
}
