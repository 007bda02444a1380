/*
 * Lets a supplier quote a price on one enquiry. The enquiry JSON from the intent extra fills the
 * header views in initView, the call button dials the enquiry's mobile, and the confirm button
 * posts price and description to the enquiry-reply endpoint. mEnquiry, parsed once in initView, is
 * read by both click handlers, so they depend on initView having run. On success the screen toasts
 * and finishes; on error it stays open for another try.
 */
package com.go2.amm.ui.activity.b2.askprice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
 * 回复询单: 厂商对一条询单 (key_enquiry_info, 询单消息行的 JSON: enquiry_id, image, created_time,
 * status, number, expect_price, mobile) 报价, 报价与说明即卖家在回复列表看到的 supply_price, supply_desc。
 */
public class AskPriceReplyActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be the enquiry as a JSON string.
     */
    public static final String KEY_ENQUIRY_INFO = "key_enquiry_info";

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tv_expect_price)
    TextView tv_expect_price;
    @BindView(R.id.etInputPrice)
    EditText etInputPrice;
    @BindView(R.id.etDes)
    EditText etDes;

    /**
     * Set in initView and read without null checks by both click handlers.
     */
    JSONObject mEnquiry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_price_reply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("询单报价");
        mEnquiry = JSON.parseObject(getIntent().getStringExtra(KEY_ENQUIRY_INFO));
        GlideImageLoader.loadDrawable(this, mEnquiry.getString("image"), ivImage);
        tvDate.setText(mEnquiry.getString("created_time"));
        // 与卖家回复列表相同: "0" 为询价中, 其余为已完成
        tvState.setText("0".equals(mEnquiry.getString("status")) ? "询价中" : "询单已完成");
        // String.format turns a missing key into the text "null"; for number "200" the line reads
        // "求购数量: 200".
        tvNumber.setText(String.format("求购数量: %s", mEnquiry.getString("number")));
        tv_expect_price.setText(String.format("期望价格: ￥%s", mEnquiry.getString("expect_price")));
    }

    @OnClick(R.id.ivCall)
    public void btnCallMobile() {
        // TextUtils.isEmpty covers both a missing key (null) and an empty string, so no call is
        // tried without a number.
        String mobile = mEnquiry.getString("mobile");
        if (TextUtils.isEmpty(mobile)) {
            App.toast(R.string.tip_no_mobile);
            return;
        }
        CommonUtils.callPhone(getApplicationContext(), mobile);
    }

    @OnClick(R.id.tvConfirm)
    public void btnAskPriceConfirm() {
        // Trimmed, so a price of only spaces counts as empty; only emptiness is checked before
        // sending.
        String price = etInputPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            App.toast("请输入报价");
            return;
        }
        // The keyboard is hidden before the progress dialog so it does not stay over the dialog.
        Utils.hideSoftInput(etDes);
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("enquiry_id", mEnquiry.getString("enquiry_id"));
        params.put("supply_price", price);
        // The description is sent untrimmed and may be empty.
        params.put("supply_desc", etDes.getText().toString());
        HttpRequest httpRequest = new HttpRequest(this, CommonUtils.getUrl("/api/message/enquiry-reply"), params);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                App.toast("报价成功");
                finish();
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // No finish here, so the typed price and description remain for a retry.
                CommonUtils.toast(response.body(), "报价失败");
            }

            @Override
            public void onFinish() {
                // Neither onSuccess nor onError closes the dialog opened before the request; this
                // is its only close.
                closeProgressDialog();
            }
        });
        // Returns at once; the outcome arrives only through the callback above.
        httpRequest.exeAsyncPost();
    }
}
