/*
 * Registers a new account from a mobile number, password and SMS code, then signs the user in with
 * the same credentials. Tapping the code button posts the mobile number to the verify-code
 * endpoint. On success the button is swapped for a one-minute countdown, and the end listener set
 * in initView swaps it back. The register button checks the input on the device, resets the
 * countdown and posts the registration. On success it calls login, which fetches the user info
 * before marking the session as logged in, posting a login event and closing the screen. The
 * progress dialog opened at registration start is closed by the error callback and by each login
 * result branch.
 */
package com.go2.amm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.TextInfo;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pws)
    EditText etPws;
    @BindView(R.id.et_verification_code)
    EditText etVerification;
    /**
     * Shown when a code can be requested; it is swapped with mCountdownView so only one of the two
     * is visible at a time.
     */
    @BindView(R.id.btn_verification_code)
    TextView verificationCode;
    @BindView(R.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R.id.tvRegisterTip)
    TextView tvRegisterTip;
    /**
     * Agreement checkbox; registration is refused while it is unchecked.
     */
    @BindView(R.id.cb)
    CheckBox cb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.register);
        // Fills the tip template with the customer-service phone from getText.
        tvRegisterTip.setText(String.format(getString(R.string.tip_register),getText()));
        // When the countdown reaches zero the request button comes back, which allows another code
        // request.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mCountdownView.stop();
                verificationCode.setVisibility(View.VISIBLE);
                mCountdownView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Returns the configured customer-service phone. It falls back to the string resource when
     * there is no config, or when the phone is null or empty.
     */
    private String getText() {
        TextInfo info = TextConfig.getInstance(this).getTextInfo();
        if (info != null && info.getCustomerService_phone() != null && !info.getCustomerService_phone().isEmpty()) {
            return info.getCustomerService_phone();
        }
        return getString(R.string.txt_customer_service_mobile);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
    /**
     * Opens the login screen or one of the two agreement pages; any other id does nothing.
     */
    @OnClick({R.id.llLogin,R.id.yhxy,R.id.yszc})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llLogin :
                startActivity(LoginActivity.class);
                break;
            case R.id.yhxy :
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.yszc :
                startActivity(AgreementActivity.class);
                break;
        }
    }
    @OnClick(R.id.btn_verification_code)
    public void getVerificationCode() {
        String url;
        // Checks the network first, then that the mobile number is not blank. Either failure shows
        // a toast and sends nothing. The number is posted untrimmed.
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }
        String mobile = etPhone.getText().toString();
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }
        url = CommonUtils.getUrl("/api/register/verify-code");
        HttpParams params = new HttpParams();
        params.put("mobile",mobile);
        HttpRequest httpRequest = new HttpRequest(this,url,params);
        httpRequest.setAutoGetToken(true);
        JSONCallBack callback = new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(),getString(R.string.tip_verifycode_get_success));
                mCountdownView.setVisibility(View.VISIBLE);
                verificationCode.setVisibility(View.GONE);
                // 60 * 1000 ms is one minute. Until it ends the request button stays hidden, so no
                // second code can be requested from this screen.
                mCountdownView.start(60 * 1000);
            }
            @Override
            public void onError(Response<JSONObject> response) {
                // Hands the response body to CommonUtils.toast together with a fixed fallback
                // message for a failed code request.
                CommonUtils.toast(response.body(),"获取验证码失败");

            }

            @Override
            public void onFinish() {
            }
        };
        httpRequest.setCallback(callback);
        httpRequest.exeAsyncPost();

    }
    @OnClick(R.id.btn_register)
    public void btnRegister() {
        String url;
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }
        // Consent is checked before any field, so an unchecked box blocks registration even when
        // the inputs are empty.
        if(!cb.isChecked()){
            ToastUtils.showLong("请同意并阅读《用户协议》《隐私政策》");
            return;
        }
        String mobile = etPhone.getText().toString();
        String pwd = etPws.getText().toString();
        String code = etVerification.getText().toString();

        // Checks mobile, password and code in that order. The first blank one, where
        // whitespace-only counts as blank, stops the request. The values that are sent keep any
        // surrounding spaces.
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }
        if (TextUtils.isEmpty(pwd.trim())) {
            App.toast(R.string.tip_pwd_is_null);
            return;
        }
        if (TextUtils.isEmpty(code.trim())) {
            App.toast(R.string.tip_verifycode_is_null);
            return;
        }
        // Stops a running countdown, restores the request button and hides the keyboard before the
        // registration is submitted.
        mCountdownView.stop();
        verificationCode.setVisibility(View.VISIBLE);
        mCountdownView.setVisibility(View.GONE);
        Utils.hideSoftInput(etVerification);

        url = CommonUtils.getUrl("/api/register/register");
        HttpParams params = new HttpParams();
        // Account type 0, a constant username and the device tag are fixed. Only mobile, password
        // and code come from the input fields.
        params.put("type",0);
        params.put("username","采购商");
        params.put("mobile",mobile);
        params.put("password",pwd);
        params.put("verify_code",code);
        params.put("reg_device","android");
        HttpRequest httpRequest = new HttpRequest(this,url,params);
        httpRequest.setAutoGetToken(true);
        JSONCallBack callback = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                // The dialog stays open through the login chain and is closed either by onError or
                // by login's callbacks.
                showProgressDialog();
            }
            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Signs in straight away with the credentials just entered, instead of sending the
                // user to the login screen.
                login(mobile,pwd);
            }
            @Override
            public void onError(Response<JSONObject> response) {
                closeProgressDialog();
                CommonUtils.toast(response.body(),"注册失败");
            }
            @Override
            public void onFinish() {
            }
        };
        httpRequest.setCallback(callback);
        httpRequest.exeAsyncPost();
    }

    private void login(String account, String pwd) {
        final LoginModel loginModel = new LoginModel();
        loginModel.login(this, account, pwd, true, new HttpCallBack() {
            @Override
            public void onResult(Result result) {
                // Only after a successful login does it connect messaging, resume push if it was
                // stopped, and request the user info. A failed login just closes the dialog.
                if (result.getCode() == Result.ResultCode.SUCCESS) {
                    //连接融云服务器
                    RongCloudManager.getInstance(RegisterActivity.this).connectServer(null);
                    //推送已停止时恢复推送
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    loginModel.getUserInfo(RegisterActivity.this, new HttpCallBack() {
                        @Override
                        public void onResult(Result result) {
                            closeProgressDialog();
                            // The login flag is set and the event posted only when the user info
                            // request succeeds; otherwise the screen stays open and shows a
                            // failure toast.
                            if (result.getCode() == Result.ResultCode.SUCCESS) {
                                UserManager.getInstance().setLogin(true);
                                // Subscribers receive an Intent whose action is
                                // action_login_success.
                                EventBus.getDefault().post(new Intent("action_login_success"));
                                finish();
                            } else {
                                App.toast("登录失败");
                            }
                        }
                    });
                } else {
                    closeProgressDialog();
                }
            }
        });
    }
}
