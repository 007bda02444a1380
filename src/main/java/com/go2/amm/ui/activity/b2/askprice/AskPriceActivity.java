/*
 * Shows an image passed in the intent and submits it, together with the typed quantity and
 * expected price, to the seller enquiry endpoint. initView stores the image URL and loads it. The
 * confirm button validates both fields, sends the request and closes the screen only on success.
 */
package com.go2.amm.ui.activity.b2.askprice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.common.GlideImageLoader;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 询价: 网页传来商品图片 (key_url_image), 卖家填写求购数量和期望价格后发布询单;
 * 厂商在询单消息中看到图片、数量和期望价格并报价。
 */
public class AskPriceActivity extends BaseActivity {

    /**
     * Intent extra with the image URL; the same value is displayed and sent as "image".
     */
    public static final String KEY_URL_IMAGE = "key_url_image";

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etExpectPrice)
    EditText etExpectPrice;

    /**
     * Read once in initView and reused unchanged when submitting.
     */
    String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_price;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("询价");
        imageUrl = getIntent().getStringExtra(KEY_URL_IMAGE);
        GlideImageLoader.loadDrawable(this, imageUrl, ivImage);
    }

    @OnClick(R.id.tvConfirm)
    public void btnAddAskPrice() {
        // Only emptiness is checked, after trimming, so input of just spaces is rejected; the
        // trimmed text is sent as typed.
        String number = etNumber.getText().toString().trim();
        String expectPrice = etExpectPrice.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            App.toast("请输入求购数量");
            return;
        }
        if (TextUtils.isEmpty(expectPrice)) {
            App.toast("请输入期望价格");
            return;
        }
        Utils.hideSoftInput(etExpectPrice);
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("image", imageUrl);
        params.put("number", number);
        params.put("expect_price", expectPrice);
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl("/seller/api/seller/add-enquiry"), params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("发布询价成功");
                // The screen closes only on success; on error the inputs stay for another attempt.
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.toast(response.body(), "发布询价失败");
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog after either success or error.
                closeProgressDialog();
            }
        });
        httpRequest.exeAsyncPost();
    }
}
