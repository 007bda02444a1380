/*
 * Lets the user write a store notice and post it to the server. MyTextWatcher keeps the count view
 * in step with the text as it is typed. Tapping tvPush hides the keyboard, shows a progress dialog
 * and posts the content. Success shows a toast and closes the screen; an error shows a toast and
 * keeps the text. onFinish closes the dialog in both cases.
 */
package com.go2.amm.ui.activity.b1.message;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.MyTextWatcher;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class PublishStoreNoticeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_store_notice;
    }

    @BindView(R.id.et_service_promise)
    EditText etServicePromise;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("发布公告");
        // MyTextWatcher receives the editor, the count view, 500 and this activity.
        etServicePromise.addTextChangedListener(new MyTextWatcher(etServicePromise, tvCount, 500, this));
    }

    @OnClick(R.id.tvPush)
    public void pushNotice() {
        Utils.hideSoftInput(etServicePromise);
        showProgressDialog();
        String url = CommonUtils.getUrl("/api/message/add-recent");
        HttpParams params = new HttpParams();
        // The text is sent exactly as typed, with no empty check here, so an empty notice is still
        // posted.
        params.put("content", etServicePromise.getText().toString());
        HttpRequest httpRequest = new HttpRequest(this, url, params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.toast(null, "发布公告成功");
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // The error toast receives the response body, while the success toast receives
                // null.
                CommonUtils.toast(response.body(), "发布公告失败");
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of pushNotice, whichever way the request
                // ended.
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
