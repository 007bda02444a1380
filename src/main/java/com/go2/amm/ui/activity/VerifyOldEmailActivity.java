/*
 * Lets the signed-in user prove they still control the current email address before going on to
 * bind a new one. initView shows the stored address, and recolors the status bar, toolbar and next
 * button when is1BUser is false. The code button posts to the email-verify-code endpoint and, on
 * success, swaps itself for a 60-second countdown. The next button posts the typed code to the
 * check endpoint behind a progress dialog, and on success hands over to BindNewEmailActivity.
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

public class VerifyOldEmailActivity extends BaseActivity {

  @BindView(R.id.cdvSecond)
  CountdownView cdvSecond;
  @BindView(R.id.btn_sms_security)
  TextView verificationCode;
  @BindView(R.id.tvMailbox)
  TextView tvMailbox;
  @BindView(R.id.etCode)
  EditText etCode;
  @BindView(R.id.tvNext)
  RoundTextView tvNext;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bind_mailbox_old_1b;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setCustomTitle(R.string.change_mailbox);
    // Only the is1BUser-false branch recolors; otherwise the layout's own colors remain.
    // RoundTextView's background is changed through its delegate rather than through
    // setBackgroundColor on the view.
    if (!UserManager.getInstance().is1BUser()) {
      StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary2b), 0);
      mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
      tvNext.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorPrimary2b));
    }
    // getUserInfo is dereferenced directly, so a user must already be loaded when this screen
    // opens.
    tvMailbox.setText(UserManager.getInstance().getUserInfo().getEmail());
  }

  @OnClick(R.id.btn_sms_security)
  public void getVerificationCode() {
    if (!Utils.hasNetwork(this)) {
      App.toast(R.string.tip_no_network);
      return;
    }
    String url = CommonUtils.getUrl("/api/public/email-verify-code");
    HttpRequest httpRequest = new HttpRequest(this, url);
    httpRequest.setAutoGetToken(true);
    httpRequest.setCallback(
        new JSONCallBack() {
          @Override
          public void onFinish() {}

          @Override
          public void onSuccess( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), getString(R.string.tip_verifycode_get_success));
            // Hides the request button while the countdown runs (60 * 1000 ms = 60 s), so a new
            // code can't be requested until it ends.
            cdvSecond.setVisibility(View.VISIBLE);
            verificationCode.setVisibility(View.GONE);
            cdvSecond.start(60 * 1000);
            cdvSecond.setOnCountdownEndListener(
                new CountdownView.OnCountdownEndListener() {
                  @Override
                  public void onEnd(CountdownView cv) {
                    // Restores the request button and hides the countdown, making a new request
                    // possible.
                    cdvSecond.stop();
                    verificationCode.setVisibility(View.VISIBLE);
                    cdvSecond.setVisibility(View.GONE);
                  }
                });
          }

          @Override
          public void onError( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), "获取验证码失败");
          }
        });
    httpRequest.exeAsyncPost();
  }

  @OnClick(R.id.tvNext)
  public void btnNext() {
    if (!Utils.hasNetwork(this)) {
      App.toast(R.string.tip_no_network);
      return;
    }
    final String content = etCode.getText().toString();
    // Emptiness is judged on the trimmed text, but the untrimmed content is what is sent, so "
    // 1234 " passes and goes out as " 1234 ".
    if (TextUtils.isEmpty(content.trim())) {
      App.toast(R.string.tip_verifycode_is_null);
      return;
    }
    // Closes the keyboard before the progress dialog appears over the form.
    Utils.hideSoftInput(etCode);
    String url = CommonUtils.getUrl("/api/public/check-email-verify-code");
    HttpParams params = new HttpParams();
    params.put("emailVerifyCode", content);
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
            CommonUtils.toast(response.body(), "验证邮箱成功");
            // Finishing removes this step from the back stack, so Back from the new-email screen
            // does not return to re-verification.
            startActivity(BindNewEmailActivity.class);
            finish();
          }

          @Override
          public void onError( Response<JSONObject> response) {
            CommonUtils.toast(response.body(), "验证邮箱失败");
          }
        });
    httpRequest.exeAsyncPost();
  }
}
