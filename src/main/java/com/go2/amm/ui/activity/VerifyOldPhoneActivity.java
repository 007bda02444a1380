/*
 * Checks that the user still controls the current phone number before moving on to bind a new one.
 * initView fills in the stored mobile number, and recolors the status bar, toolbar and next button
 * when is1BUser is false. The code button posts to the mobile-verify-code endpoint and, on
 * success, is replaced by a 60-second countdown. The next button posts the typed code as
 * mobileVerifyCode behind a progress dialog, and success continues to BindNewPhoneActivity.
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
import com.flyco.roundview.RoundTextView;
import com.go2.amm.App;
import com.go2.amm.R;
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

public class VerifyOldPhoneActivity extends BaseActivity {

  @BindView(R.id.cdvSecond)
  CountdownView cdvSecond;
  @BindView(R.id.btn_sms_security)
  TextView verificationCode;
  @BindView(R.id.tvOldTel)
  public TextView tvOldTel;
  @BindView(R.id.etNewCode)
  public EditText etNewCode;
  @BindView(R.id.tvNext)
  public RoundTextView tvNext;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_phone_old_1b;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setCustomTitle(R.string.change_phone);
    // Recoloring happens only for users where is1BUser is false; the background of the
    // RoundTextView is set through its delegate.
    if (!UserManager.getInstance().is1BUser()) {
      StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
      mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
      tvNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
    }
    // Reads the mobile number directly from getUserInfo, which must therefore be non-null when
    // this screen opens.
    tvOldTel.setText(UserManager.getInstance().getUserInfo().getMobile());
  }

  @OnClick(R.id.btn_sms_security)
  public void getVerificationCode() {
    if (!Utils.hasNetwork(this)) {
      App.toast(R.string.tip_no_network);
      return;
    }
    String url = CommonUtils.getUrl("/api/public/mobile-verify-code");
    HttpRequest httpRequest = new HttpRequest(this, url);
    httpRequest.setAutoGetToken(true);
    httpRequest.setCallback(
        new JSONCallBack() {
          @Override
          public void onFinish() {}

          @Override
          public void onSuccess( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), getString(R.string.tip_verifycode_get_success));
            // The countdown takes the request button's place for 60 * 1000 ms, i.e. 60 seconds,
            // blocking repeat requests.
            cdvSecond.setVisibility(View.VISIBLE);
            verificationCode.setVisibility(View.GONE);
            cdvSecond.start(60 * 1000);
            cdvSecond.setOnCountdownEndListener(
                new CountdownView.OnCountdownEndListener() {
                  @Override
                  public void onEnd(CountdownView cv) {
                    // When the time runs out, the countdown is hidden and the request button comes
                    // back.
                    cdvSecond.stop();
                    verificationCode.setVisibility(View.VISIBLE);
                    cdvSecond.setVisibility(View.GONE);
                  }
                });
          }

          @Override
          public void onError( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), "验证码发送失败");
          }
        });
    httpRequest.exeAsyncPost();
  }

  @OnClick(R.id.tvNext)
  public void submitVerificationCode() {
    if (!Utils.hasNetwork(this)) {
      App.toast(R.string.tip_no_network);
      return;
    }
    final String content = etNewCode.getText().toString();
    // The trimmed text decides emptiness, yet content is sent untrimmed: "  " is rejected, while "
    // 5678" is posted with its space.
    if (TextUtils.isEmpty(content.trim())) {
      App.toast(R.string.tip_verifycode_is_null);
      return;
    }
    // Hides the keyboard before the progress dialog covers the screen.
    Utils.hideSoftInput(etNewCode);
    String url = CommonUtils.getUrl("/api/public/check-verify-code");
    HttpParams params = new HttpParams();
    params.put("mobileVerifyCode", content);
    HttpRequest httpRequest = new HttpRequest(this, url, params);
    httpRequest.setAutoGetToken(true);
    httpRequest.setCallback(
        new JSONCallBack() {
          @Override
          public void onFinish() {
            closeProgressDialog();
          }

          @Override
          public void onStart( Request<JSONObject, ? extends Request> request) {
            super.onStart(request);
            showProgressDialog();
          }

          @Override
          public void onSuccess( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), "验证手机号成功");
            // Calling finish takes this verification step out of the back stack once the
            // new-number screen is open.
            startActivity(BindNewPhoneActivity.class);
            finish();
          }

          @Override
          public void onError( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), "验证手机号失败");
          }
        });
    httpRequest.exeAsyncPost();
  }
}
