/*
 * Lets the user edit a merchant introduction, prefilled from the launching Intent's KEY_RESULT
 * extra, and posts it to the update-introduce endpoint. After a successful post the text goes back
 * to the caller under the same key with RESULT_OK and the screen closes; after a failure it stays
 * open with the text kept.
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

public class ModifyIntroduceActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * One key serves both directions: callers put the current text under it and read the saved
     * text back from the result under it.
     */
    public static final String KEY_RESULT = "key_result";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("商家介绍");
        String result = getIntent().getStringExtra(KEY_RESULT);
        et_account.setText(result);
        // Puts the cursor after the prefilled text; when the extra is absent getStringExtra gives
        // null, the field stays empty and the cursor sits at 0.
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
        // Only a zero-length string is rejected; whitespace-only text passes this check and is
        // posted as is.
        if (TextUtils.isEmpty(content)) {
            App.toast(R.string.tip_introduce_is_null);
        } else {
            String url = CommonUtils.getUrl("/api/supplier/update-introduce");
            HttpParams params = new HttpParams();
            params.put("introduce", content);
            HttpRequest httpRequest = new HttpRequest(this, url, params);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onSuccess(Response<JSONObject> response) {
                    CommonUtils.toast(null, "保存成功");
                    Intent intent = new Intent();
                    // content was captured when save ran, so the caller gets exactly the text that
                    // was posted, even if the field changed while the request was running.
                    intent.putExtra(KEY_RESULT, content);
                    ModifyIntroduceActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    CommonUtils.toast(response.body(), "保存失败");
                }
            });
            httpRequest.exeAsyncPost();
        }
    }
}
