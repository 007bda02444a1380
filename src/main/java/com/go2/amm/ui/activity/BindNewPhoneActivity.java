/*
 * Lets the user bind a new mobile number in two steps. getVerificationCode posts the number to
 * request a verification code, and bindMobile posts the number together with that code. Both check
 * the network and blank input first, then send asynchronous posts with automatic token retrieval.
 * The cdvSecond countdown and the verificationCode text share one slot with only one visible at a
 * time, which holds off new requests for 60 seconds. A successful bind stores the number in the
 * cached user info and the local database, then closes the screen.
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
import com.go2.tool.Utils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.litepal.crud.DataSupport;

public class BindNewPhoneActivity extends BaseActivity {

    @BindView(R.id.tvSure)
    RoundTextView tvSure;
    @BindView(R.id.etNewCode)
    EditText etNewCode;
    @BindView(R.id.etNewTel)
    EditText etNewTel;

    @BindView(R.id.cdvSecond)
    CountdownView cdvSecond;

    @BindView(R.id.btn_sms_security)
    TextView verificationCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("绑定手机");

        // Only accounts that are not is1BUser are recoloured to colorPrimary2b on the status bar,
        // the toolbar and the confirm button.
        if (!UserManager.getInstance().is1BUser()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);

            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
            tvSure.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_new_1b;
    }

    @OnClick(R.id.btn_sms_security)
    public void getVerificationCode() {
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }
        // Before it is posted, the number is only checked for being blank after trimming.
        String mobile = etNewTel.getText().toString();
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }

        String url = CommonUtils.getUrl("/api/public/bind-mobile-verify-code");
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);

        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // This callback shows no progress dialog while the code is requested.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), getString(R.string.tip_verifycode_get_success));
                // The countdown takes the place of the get-code text and runs for 60 * 1000 =
                // 60000 ms. When it ends, it is stopped and the text returns so another code can
                // be requested.
                cdvSecond.setVisibility(View.VISIBLE);
                verificationCode.setVisibility(View.GONE);
                cdvSecond.start(60 * 1000);
                cdvSecond.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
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
        httpRequest.exeAsyncPost();
    }


    /**
     * 绑定手机号
     */
    @OnClick({R.id.tvSure})
    public void bindMobile() {
        // Checks the network, a blank number and a blank code in that order, each failure toasting
        // and returning. mobile is final because the success callback stores it.
        if (!Utils.hasNetwork(this)) {
            App.toast(R.string.tip_no_network);
            return;
        }
        final String mobile = etNewTel.getText().toString();
        String verifyCode = etNewCode.getText().toString();
        if (TextUtils.isEmpty(mobile.trim())) {
            App.toast(R.string.tip_mobile_is_null);
            return;
        }
        if (TextUtils.isEmpty(verifyCode.trim())) {
            App.toast(R.string.tip_verifycode_is_null);
            return;
        }

        // The keyboard is hidden before sending; the countdown is left as it is.
        Utils.hideSoftInput(etNewCode);

        String url = CommonUtils.getUrl("/api/public/bind-mobile");
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        httpParams.put("mobileVerifyCode", verifyCode);

        HttpRequest httpRequest = new HttpRequest(this, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                // The base onStart runs before the progress dialog is shown, and onFinish closes
                // the dialog after either outcome.
                super.onStart(request);
                showProgressDialog();
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // The cached UserInfoBean gets the new mobile first. Then all stored rows with the
                // matching userid have their mobile column updated asynchronously with no
                // listener. The activity finishes without waiting for that write.
                CommonUtils.toast(response.body(), "绑定手机号成功");
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                userInfoBean.setMobile(mobile);
                ContentValues values = new ContentValues();
                values.put("mobile", mobile);
                DataSupport.updateAllAsync(UserInfoBean.class, values, "userid=?", userInfoBean.getUserId()).listen(null);
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "绑定手机号失败");
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
