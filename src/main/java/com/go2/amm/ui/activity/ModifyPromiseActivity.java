/*
 * Lets the user edit a service promise and post it to the update-promise endpoint, in the same
 * flow and with the same layout as ModifyIntroduceActivity. The current text arrives in the
 * KEY_RESULT extra and is put into the field in fillData rather than initView. After a successful
 * save the posted text is returned under KEY_RESULT with RESULT_OK and the activity finishes.
 */
package com.go2.amm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.MyTextWatcher;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPromiseActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tvCount)
    TextView tvCount;

    public static final String KEY_RESULT = "key_result";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("服务承诺");
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        super.fillData(savedInstanceState);
        String result = getIntent().getStringExtra(KEY_RESULT);
        et_account.setText(result);
        // Places the cursor at the end of the prefilled text; a missing extra leaves the field
        // empty.
        et_account.setSelection(et_account.length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_primise;
    }

    @Override
    protected void registerListener() {
        et_account.addTextChangedListener(new MyTextWatcher(et_account, tvCount, 500, this));
    }

    @OnClick(R.id.tvSave)
    public void save() {
        String content = et_account.getText().toString();
        // TextUtils.isEmpty is true for null or zero length only, so text made of spaces is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            App.toast(R.string.tip_promise_is_null);
        } else {
            String url = CommonUtils.getUrl("/api/supplier/update-promise");
            HttpParams params = new HttpParams();
            params.put("promise", content);
            HttpRequest httpRequest = new HttpRequest(this, url, params);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onSuccess(Response<JSONObject> response) {
                    CommonUtils.toast(null, "保存成功");
                    Intent intent = new Intent();
                    // Returns the text captured at click time rather than rereading the field, so
                    // the result matches what the server received.
                    intent.putExtra(KEY_RESULT, content);
                    ModifyPromiseActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    // The response body and a fixed message go to CommonUtils.toast; no result is
                    // set, so the activity stays open and the user can retry.
                    CommonUtils.toast(response.body(), "保存失败");
                }
            });
            httpRequest.exeAsyncPost();
        }
    }
}
