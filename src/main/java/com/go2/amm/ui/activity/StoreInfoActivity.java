/*
 * Displays a store's promise and introduction texts, loaded from the store-info endpoint, and lets
 * each be edited in its own screen. The promise and introduce fields hold the current text. The
 * load fills them, each is passed to its editor as the key_result extra, and each is replaced when
 * its editor returns RESULT_OK with a new key_result value. Request codes 90 and 91 send each
 * result back to the matching field and TextView. Cached and network responses are parsed by the
 * same method.
 */
package com.go2.amm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.R;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class StoreInfoActivity extends BaseActivity {

    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvPromise)
    TextView tvPromise;

    /**
     * Separate request codes let onActivityResult tell which editor returned.
     */
    public static final int RC_MODIFY_PROMISE = 90;
    public static final int RC_MODIFY_INTRODUCE = 91;
    /**
     * Current texts; they stay null until the load or an edit supplies them, and are what each
     * editor receives.
     */
    String promise;
    String introduce;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("店铺资料");
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @OnClick({R.id.tvPromise,R.id.tvIntroduce})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvPromise:
                intent = new Intent(this, ModifyPromiseActivity.class);
                intent.putExtra("key_result", promise);
                startActivityForResult(intent, RC_MODIFY_PROMISE);
                break;
            case R.id.tvIntroduce :
                intent = new Intent(this, ModifyIntroduceActivity.class);
                intent.putExtra("key_result", introduce);
                startActivityForResult(intent, RC_MODIFY_INTRODUCE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled editor, leaves both fields and
        // views unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == RC_MODIFY_PROMISE) {
                // The local variable shadows the field, so the field has to be written as
                // this.promise.
                String promise = data.getStringExtra("key_result");
                this.promise = promise;
                tvPromise.setText(promise);
            }else if(requestCode == RC_MODIFY_INTRODUCE){
                String introduce = data.getStringExtra("key_result");
                this.introduce = introduce;
                tvIntroduce.setText(introduce);
            }
        }
    }

    private void loadData(){
        String url = CommonUtils.getUrl("/api/supplier/store-info");
        HttpParams params = new HttpParams();
        HttpRequest httpRequest = new HttpRequest(this,url,params);
        httpRequest.setAutoGetToken(true);
        JSONCallBack callback = new JSONCallBack() {
            // Cached responses go through the same parsing as network ones, so the views can be
            // filled from cache and then refreshed when the network reply arrives.
            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");
                // Each section is applied only if it is present. A missing data, promise or
                // introduce object leaves that text and its view as they were.
                if(jsonObject!=null){
                    JSONObject promiseJson = jsonObject.getJSONObject("promise");
                    if(promiseJson!=null){
                        promise = promiseJson.getString("content");
                        tvPromise.setText(promise);
                    }
                    JSONObject introduceJson = jsonObject.getJSONObject("introduce");
                    if(introduceJson!=null){
                        introduce = introduceJson.getString("content");
                        tvIntroduce.setText(introduce);
                    }
                }
            }
            @Override
            public void onError(Response<JSONObject> response) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        httpRequest.setCallback(callback);
        httpRequest.exeAsyncPost();
    }
}
